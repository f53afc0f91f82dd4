// Stands in for the core of the LAN peer-to-peer transfer library that the send and receive
// screens run on: finds neighbours by UDP announcements and moves files over TCP.
//
// Discovery: every second a datagram goes to the discovery address (system property
// p2p.discovery.address, default the broadcast address 255.255.255.255), port DISCOVERY_PORT:
// byte HELLO or BYE, UTF manager id, int TCP port, then the neighbour (UTF alias, iconNum,
// fileCount, fileSize). The neighbour's ip is where the datagram came from.
// Transfer, on the announced TCP port: the sender writes its neighbour and the offer (int count,
// then UTF name, long size, int type per file); the receiver answers one byte, ACCEPT or REFUSE.
// Accepted, the sender writes each file as chunks (int length, bytes), or CANCEL in place of a
// length; the receiver writes REFUSE at any point to stop, or ACCEPT when all files are in.
// Every callback is posted on the main looper.
package com.guo.duoduo.p2pmanager.p2pcore;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.guo.duoduo.p2pmanager.p2pentity.P2PFileInfo;
import com.guo.duoduo.p2pmanager.p2pentity.P2PNeighbor;
import com.guo.duoduo.p2pmanager.p2pinterface.Melon_Callback;
import com.guo.duoduo.p2pmanager.p2pinterface.ReceiveFile_Callback;
import com.guo.duoduo.p2pmanager.p2pinterface.SendFile_Callback;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

public class P2PManager {
    private static final String TAG = "P2PManager";
    static final int DISCOVERY_PORT = 37810;
    static final String DISCOVERY_ADDRESS = System.getProperty("p2p.discovery.address", "255.255.255.255");
    private static final int ANNOUNCE_MS = 1000;
    private static final int SILENCE_MS = 4000;
    private static final int HELLO = 1;
    private static final int BYE = 2;
    private static final int REFUSE = 0;
    private static final int ACCEPT = 1;
    private static final int CANCEL = -1;
    /** Reason given to the sender when the receiver refuses or stops. */
    private static final int ABORT_BY_RECEIVER = 13;
    /** Reason given to the receiver when the sender cancels. */
    private static final int ABORT_BY_SENDER = 14;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String id = UUID.randomUUID().toString();
    private final Map<String, Peer> peers = new ConcurrentHashMap<>();
    private final Set<P2PNeighbor> cancelledSends = ConcurrentHashMap.newKeySet();
    private volatile boolean running;
    /** The receiver's answer to the pending offer: 0 none yet, 1 accepted, -1 refused or stopped. */
    private volatile int answer;
    private P2PNeighbor local;
    private DatagramSocket udp;
    private ServerSocket server;

    public P2PManager(Context context) {
    }

    /** Announces local and reports the neighbours that come and go. */
    public void start(P2PNeighbor local, Melon_Callback callback) {
        this.local = local;
        try {
            server = new ServerSocket(0);
            udp = new DatagramSocket(null);
            udp.setReuseAddress(true);
            udp.setBroadcast(true);
            udp.setSoTimeout(200);
            udp.bind(new InetSocketAddress(DISCOVERY_PORT));
        } catch (IOException e) {
            Log.e(TAG, "cannot open sockets", e);
            return;
        }
        running = true;
        new Thread(() -> discover(callback), "p2p-discovery").start();
    }

    /** Takes the offers that come in on the TCP port, one at a time. */
    public void receiveFile(ReceiveFile_Callback callback) {
        new Thread(() -> {
            while (running) {
                try (Socket socket = server.accept()) {
                    receive(socket, callback);
                } catch (Exception e) {
                    Log.w(TAG, "receive ended: " + e);
                }
            }
        }, "p2p-receive").start();
    }

    /** Accepts the pending offer. */
    public synchronized void ackReceive() {
        answer = 1;
        notifyAll();
    }

    /** Refuses the pending offer, or stops the transfer under way. */
    public synchronized void cancelReceive() {
        answer = -1;
        notifyAll();
    }

    /** Offers the files to each neighbour in turn, and streams them to those that accept. */
    public void sendFile(P2PNeighbor[] neighbors, P2PFileInfo[] files, SendFile_Callback callback) {
        for (P2PNeighbor neighbor : neighbors) {
            cancelledSends.remove(neighbor);
        }
        new Thread(() -> {
            boolean all = true;
            for (P2PNeighbor neighbor : neighbors) {
                all &= send(neighbor, files, callback);
            }
            if (all) {
                main.post(callback::AfterAllSending);
            }
        }, "p2p-send").start();
    }

    /** Stops the send to neighbor and tells its receiver. */
    public void cancelSend(P2PNeighbor neighbor) {
        cancelledSends.add(neighbor);
    }

    /** Says goodbye and closes everything; a transfer under way is cancelled. */
    public void stop() {
        running = false;
        synchronized (this) {
            notifyAll();
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    private void discover(Melon_Callback callback) {
        byte[] buffer = new byte[2048];
        long nextAnnounce = 0;
        while (running) {
            long now = System.currentTimeMillis();
            if (now >= nextAnnounce) {
                announce(HELLO);
                nextAnnounce = now + ANNOUNCE_MS;
                for (Iterator<Peer> it = peers.values().iterator(); it.hasNext(); ) {
                    Peer peer = it.next();
                    if (now - peer.lastSeen > SILENCE_MS) {
                        it.remove();
                        main.post(() -> callback.Melon_Removed(peer.neighbor));
                    }
                }
            }
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                udp.receive(packet);
                heard(packet, now, callback);
            } catch (SocketTimeoutException e) {
                // time to announce again
            } catch (IOException e) {
                Log.w(TAG, "bad announcement: " + e);
            }
        }
        announce(BYE);
        udp.close();
    }

    private void announce(int kind) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeByte(kind);
            out.writeUTF(id);
            out.writeInt(server.getLocalPort());
            writeNeighbor(out, local);
            byte[] data = bytes.toByteArray();
            udp.send(new DatagramPacket(data, data.length, InetAddress.getByName(DISCOVERY_ADDRESS), DISCOVERY_PORT));
        } catch (IOException e) {
            Log.w(TAG, "cannot announce: " + e);
        }
    }

    private void heard(DatagramPacket packet, long now, Melon_Callback callback) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.getData(), 0, packet.getLength()));
        int kind = in.readByte();
        String from = in.readUTF();
        if (from.equals(id)) {
            return;
        }
        int port = in.readInt();
        P2PNeighbor neighbor = readNeighbor(in);
        neighbor.ip = packet.getAddress().getHostAddress();
        if (kind == BYE) {
            Peer gone = peers.remove(from);
            if (gone != null) {
                main.post(() -> callback.Melon_Removed(gone.neighbor));
            }
            return;
        }
        Peer peer = peers.get(from);
        if (peer == null) {
            peer = new Peer(neighbor, port);
            peers.put(from, peer);
            main.post(() -> callback.Melon_Found(neighbor));
        }
        peer.lastSeen = now;
    }

    private void receive(Socket socket, ReceiveFile_Callback callback) throws Exception {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        P2PNeighbor sender = readNeighbor(in);
        sender.ip = socket.getInetAddress().getHostAddress();
        File folder = new File(Environment.getExternalStorageDirectory(), "CopyFile");
        folder.mkdirs();
        P2PFileInfo[] files = new P2PFileInfo[in.readInt()];
        for (int k = 0; k < files.length; k++) {
            files[k] = new P2PFileInfo();
            files[k].name = in.readUTF();
            files[k].size = in.readLong();
            files[k].type = in.readInt();
            files[k].path = new File(folder, files[k].name).getPath();
        }
        answer = 0;
        FutureTask<Boolean> query = new FutureTask<>(() -> callback.QueryReceiving(sender, files));
        main.post(query);
        if (awaitAnswer(query.get(), in) != 1) {
            if (in.available() > 0 && in.readInt() == CANCEL) {
                main.post(() -> callback.AbortReceiving(ABORT_BY_SENDER, sender.alias));
            } else {
                out.writeByte(REFUSE);
                out.flush();
            }
            return;
        }
        out.writeByte(ACCEPT);
        out.flush();
        main.post(() -> callback.BeforeReceiving(sender, files));
        byte[] buffer = new byte[8192];
        for (P2PFileInfo file : files) {
            try (OutputStream fileOut = new FileOutputStream(file.path)) {
                long done = 0;
                int reported = 0;
                while (true) {
                    int percent = file.size == 0 ? 100 : (int) (done * 100 / file.size);
                    if (percent > reported) {
                        reported = percent;
                        P2PFileInfo progress = progress(file, percent);
                        main.post(() -> callback.OnReceiving(progress));
                    }
                    if (done >= file.size) {
                        break;
                    }
                    if (answer == -1 || !running) {
                        // tell the sender, then read on until it hangs up
                        out.writeByte(REFUSE);
                        out.flush();
                        socket.shutdownOutput();
                        while (in.read(buffer) != -1) {
                        }
                        return;
                    }
                    int length = in.readInt();
                    if (length == CANCEL) {
                        main.post(() -> callback.AbortReceiving(ABORT_BY_SENDER, sender.alias));
                        return;
                    }
                    in.readFully(buffer, 0, length);
                    fileOut.write(buffer, 0, length);
                    done += length;
                }
            }
        }
        out.writeByte(ACCEPT);
        out.flush();
        main.post(callback::AfterReceiving);
    }

    /** Waits until the offer is accepted or refused, the manager stops or the sender cancels. */
    private synchronized int awaitAnswer(boolean accepted, InputStream in) throws IOException, InterruptedException {
        if (accepted && answer == 0) {
            answer = 1;
        }
        while (answer == 0 && running && in.available() == 0) {
            wait(200);
        }
        return answer;
    }

    /** Sends the files to one neighbour; true when it took them all. */
    private boolean send(P2PNeighbor neighbor, P2PFileInfo[] files, SendFile_Callback callback) {
        Peer peer = null;
        for (Peer known : peers.values()) {
            if (known.neighbor.equals(neighbor)) {
                peer = known;
            }
        }
        if (peer == null) {
            Log.w(TAG, "unknown neighbour " + neighbor.alias);
            main.post(callback::SendError);
            return false;
        }
        try (Socket socket = new Socket(neighbor.ip, peer.port)) {
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            DataInputStream in = new DataInputStream(socket.getInputStream());
            writeNeighbor(out, local);
            out.writeInt(files.length);
            for (P2PFileInfo file : files) {
                out.writeUTF(text(file.name));
                out.writeLong(file.size);
                out.writeInt(file.type);
            }
            out.flush();
            socket.setSoTimeout(200);
            int reply;
            while (true) {
                try {
                    reply = in.read();
                    break;
                } catch (SocketTimeoutException e) {
                    if (cancelledSends.contains(neighbor) || !running) {
                        out.writeInt(CANCEL);
                        out.flush();
                        return false;
                    }
                }
            }
            if (reply == REFUSE) {
                main.post(() -> callback.AbortSending(ABORT_BY_RECEIVER, neighbor));
                return false;
            } else if (reply != ACCEPT) {
                throw new EOFException("no answer from " + neighbor.alias);
            }
            main.post(callback::BeforeSending);
            byte[] buffer = new byte[8192];
            for (P2PFileInfo file : files) {
                try (InputStream fileIn = new FileInputStream(file.path)) {
                    long done = 0;
                    int reported = 0;
                    while (true) {
                        int percent = file.size == 0 ? 100 : (int) (done * 100 / file.size);
                        if (percent > reported) {
                            reported = percent;
                            P2PFileInfo progress = progress(file, percent);
                            main.post(() -> callback.OnSending(progress, neighbor));
                        }
                        if (done >= file.size) {
                            break;
                        }
                        if (in.available() > 0) {
                            in.read();
                            main.post(() -> callback.AbortSending(ABORT_BY_RECEIVER, neighbor));
                            return false;
                        }
                        if (cancelledSends.contains(neighbor) || !running) {
                            out.writeInt(CANCEL);
                            out.flush();
                            return false;
                        }
                        int length = fileIn.read(buffer, 0, (int) Math.min(buffer.length, file.size - done));
                        if (length < 0) {
                            throw new EOFException(file.path + " is shorter than its size");
                        }
                        out.writeInt(length);
                        out.write(buffer, 0, length);
                        done += length;
                    }
                }
            }
            out.flush();
            socket.setSoTimeout(0);
            int end = in.read();
            if (end == REFUSE) {
                main.post(() -> callback.AbortSending(ABORT_BY_RECEIVER, neighbor));
                return false;
            } else if (end != ACCEPT) {
                throw new EOFException("no receipt from " + neighbor.alias);
            }
            main.post(() -> callback.AfterSending(neighbor));
            return true;
        } catch (IOException e) {
            Log.w(TAG, "send failed: " + e);
            main.post(callback::SendError);
            return false;
        }
    }

    private static P2PFileInfo progress(P2PFileInfo file, int percent) {
        P2PFileInfo copy = new P2PFileInfo();
        copy.name = file.name;
        copy.path = file.path;
        copy.size = file.size;
        copy.type = file.type;
        copy.percent = percent;
        return copy;
    }

    private static void writeNeighbor(DataOutputStream out, P2PNeighbor neighbor) throws IOException {
        out.writeUTF(text(neighbor.alias));
        out.writeUTF(text(neighbor.iconNum));
        out.writeUTF(text(neighbor.fileCount));
        out.writeUTF(text(neighbor.fileSize));
    }

    private static P2PNeighbor readNeighbor(DataInputStream in) throws IOException {
        P2PNeighbor neighbor = new P2PNeighbor();
        neighbor.alias = in.readUTF();
        neighbor.iconNum = in.readUTF();
        neighbor.fileCount = in.readUTF();
        neighbor.fileSize = in.readUTF();
        return neighbor;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static class Peer {
        final P2PNeighbor neighbor;
        final int port;
        long lastSeen;

        Peer(P2PNeighbor neighbor, int port) {
            this.neighbor = neighbor;
            this.port = port;
        }
    }
}
