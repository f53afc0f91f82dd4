// Stands in for the receiving callback of the LAN peer-to-peer transfer library that the send and
// receive screens run on. Called on the main looper.
package com.guo.duoduo.p2pmanager.p2pinterface;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;

public interface ReceiveFile_Callback {
    boolean QueryReceiving(P2PNeighbor neighbor, P2PFileInfo[] fileInfos);

    void BeforeReceiving(P2PNeighbor neighbor, P2PFileInfo[] fileInfos);

    void OnReceiving(P2PFileInfo fileInfo);

    void AfterReceiving();

    void AbortReceiving(int reason, String alias);
}
