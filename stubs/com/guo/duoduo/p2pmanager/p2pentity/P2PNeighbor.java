// Stands in for the neighbour entity of the LAN peer-to-peer transfer library that the send and
// receive screens run on: a device on the network, as it announces itself.
package com.guo.duoduo.p2pmanager.p2pentity;

import java.util.Objects;

public class P2PNeighbor {
    public String alias;
    public String ip;
    public String iconNum;
    public String fileCount;
    public String fileSize;

    /** Equal when ip and alias are. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof P2PNeighbor)) {
            return false;
        }
        P2PNeighbor other = (P2PNeighbor) o;
        return Objects.equals(ip, other.ip) && Objects.equals(alias, other.alias);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, alias);
    }
}
