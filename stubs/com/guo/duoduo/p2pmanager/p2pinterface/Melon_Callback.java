// Stands in for the discovery callback of the LAN peer-to-peer transfer library that the send and
// receive screens run on. Called on the main looper.
package com.guo.duoduo.p2pmanager.p2pinterface;

import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;

public interface Melon_Callback {
    void Melon_Found(P2PNeighbor neighbor);

    void Melon_Removed(P2PNeighbor neighbor);
}
