// Stands in for the sending callback of the LAN peer-to-peer transfer library that the send and
// receive screens run on. Called on the main looper.
package com.guo.duoduo.p2pmanager.p2pinterface;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;

public interface SendFile_Callback {
    void BeforeSending();

    void OnSending(P2PFileInfo fileInfo, P2PNeighbor neighbor);

    void AfterSending(P2PNeighbor neighbor);

    void AfterAllSending();

    void AbortSending(int reason, P2PNeighbor neighbor);

    void SendError();
}
