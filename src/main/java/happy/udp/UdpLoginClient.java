package happy.udp;

import android.app.Application;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import happy.util.LogUtil;

/**
 * Signs the account in to the lobby ("DaTing") server over UDP. The datagrams are UTF-8 text,
 * one field a line: the request "LOGIN\n{userid}\n{account}\n{password}\n", the answer
 * "OK\n{userid}\n{people in the lobby}\n" or "FAIL\n{reason}\n". Each answer goes to the handler
 * as a Message: what MSG_LOGIN_OK or MSG_LOGIN_FAIL, obj the answer's lines.
 */
public class UdpLoginClient {
    private static final int MSG_LOGIN_OK = 1;
    private static final int MSG_LOGIN_FAIL = 2;
    private static final int REPLY_TIMEOUT_MS = 3000;

    private final Handler handler;
    private DatagramSocket socket;
    private int userId;
    private String account;
    private String password;

    public UdpLoginClient(Application app, Handler handler) {
        this.handler = handler;
    }

    public void setAccount(int userId, String account, String password) {
        this.userId = userId;
        this.account = account;
        this.password = password;
    }

    /** Sends the login datagram and waits briefly for the answer; true when the lobby accepted. */
    public boolean login(String ip, int port) {
        try {
            close();
            socket = new DatagramSocket();
            socket.setSoTimeout(REPLY_TIMEOUT_MS);
            byte[] data = ("LOGIN\n" + userId + "\n" + account + "\n" + password + "\n")
                    .getBytes(StandardCharsets.UTF_8);
            socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
            DatagramPacket reply = new DatagramPacket(new byte[512], 512);
            socket.receive(reply);
            String[] lines = new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8).split("\n");
            boolean ok = "OK".equals(lines[0]);
            if (handler != null) {
                handler.sendMessage(Message.obtain(handler, ok ? MSG_LOGIN_OK : MSG_LOGIN_FAIL, lines));
            }
            return ok;
        } catch (IOException e) {
            LogUtil.error("UdpLoginClient", "lobby " + ip + ":" + port + " " + e);
            return false;
        }
    }

    public void close() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
