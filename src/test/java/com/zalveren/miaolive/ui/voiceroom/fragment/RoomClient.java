package com.zalveren.miaolive.ui.voiceroom.fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.struct.PacketEncoder;
import com.zalveren.struct.StringPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Another user of the same voice room, on the test's side: enters over the room socket as the app
 * does and keeps the last message of each type the room server sends it.
 */
final class RoomClient implements AutoCloseable {
    private final Socket socket;
    private final Map<Integer, byte[]> last = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> counts = new ConcurrentHashMap<>();

    RoomClient(int userid, int roomid) throws IOException {
        String answer;
        try (InputStream in = new URL(System.getProperty("happy.server") + "living/RoomServer?serverid=1&useridx="
                + userid).openStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject server = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data");
        socket = new Socket("127.0.0.1", server.get("port").getAsInt());
        Thread reader = new Thread(() -> {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    ByteBuffer head = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
                    in.readFully(head.array());
                    byte[] body = new byte[head.getInt() - 4];
                    int type = head.getInt();
                    in.readFully(body);
                    last.put(type, body);
                    counts.merge(type, 1, Integer::sum);
                }
            } catch (IOException closed) {
                // the test is done with this user
            }
        });
        reader.setDaemon(true);
        reader.start();
        send(20001, roomid, userid, 2, new StringPacket(server.get("token").getAsString(), 32), new StringPacket("", 32));
    }

    void send(int type, Object... args) throws IOException {
        byte[] body = PacketEncoder.encodeArgs(args);
        socket.getOutputStream().write(ByteBuffer.allocate(8 + body.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(4 + body.length).putInt(type).put(body).array());
    }

    /** The last message of this type, read from its start; null when none came. */
    ByteBuffer last(int type) {
        byte[] body = last.get(type);
        return body == null ? null : ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** How many messages of this type came. */
    int count(int type) {
        return counts.getOrDefault(type, 0);
    }

    /** The users of the last list of this type (seats, queue, users), read as the app reads them. */
    List<RoomUser> users(int type) {
        List<RoomUser> users = new ArrayList<>();
        ByteBuffer body = last(type);
        for (int i = body == null ? 0 : body.getInt(); i > 0; i--) {
            users.add(StructUtils.fromStruct(body, RoomUser.class));
        }
        return users;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
