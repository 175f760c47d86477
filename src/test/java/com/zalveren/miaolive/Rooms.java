package com.zalveren.miaolive;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.majia.grape.GrapeHostActivity;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.struct.PacketEncoder;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import happy.Screens;
import happy.util.account.AccountInfo;

/**
 * What the room tests share: the grape home's way into a room, and a second user of the room
 * socket who speaks the stand-in's protocol from the test side.
 */
public final class Rooms {
    private Rooms() {
    }

    /**
     * Leaves the account saved as the app's login does, and makes it the room user as the grape
     * screen does when it starts.
     */
    public static void signIn(String userId) {
        AccountInfo.save(userId, "token" + userId, userId, "");
        LoginManager.restore();
    }

    /**
     * Shows the grape home and taps the hot anchor at this place; returns the room the app asks for.
     */
    public static Intent tapHotAnchor(int index) {
        GrapeHostActivity home = Screens.show(GrapeHostActivity.class, new Intent(Screens.app(), GrapeHostActivity.class));
        RecyclerView list = home.findViewById(R.id.rv_hot_anchor);
        Screens.await(() -> list.getAdapter().getItemCount() > index);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        list.getLayoutManager().findViewByPosition(index).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Opens the room screen and waits until the room server has let the user in.
     */
    public static ActivityController<RoomActivity> enter(Intent intent) {
        ActivityController<RoomActivity> controller = Robolectric.buildActivity(RoomActivity.class, intent).setup();
        Screens.await(() -> controller.get().liveRoom.findRoomUserById(User.get().getIdx()) != null);
        return controller;
    }

    public static void close(ActivityController<RoomActivity> controller) {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The text of the text view with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Another user in a room, on a connection of his own: what he says goes to the room, and every
     * frame the room server sends him is kept.
     */
    public static final class OtherUser implements Closeable {
        private final Socket socket;
        private final List<ByteBuffer> frames = new CopyOnWriteArrayList<>();
        private final int userid;

        public OtherUser(int userid, int roomid) throws IOException {
            this(userid, roomid, 0);
        }

        /** Enters a room of this type (0 an anchor's, 2 a voice room) as the app does. */
        public OtherUser(int userid, int roomid, int roomType) throws IOException {
            this.userid = userid;
            JsonObject server;
            try (InputStream in = new URL(System.getProperty("happy.server") + "living/RoomServer?serverid=1&useridx="
                    + userid).openStream()) {
                server = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonObject("data");
            }
            socket = new Socket(server.get("ip").getAsString(), server.get("port").getAsInt());
            Thread reader = new Thread(this::read);
            reader.setDaemon(true);
            reader.start();
            send(20001, body().putInt(roomid).putInt(userid).putInt(roomType)
                    .put(text(server.get("token").getAsString(), 32)).put(new byte[32]));
        }

        public void say(String line) throws IOException {
            send(20007, body().putInt(0).put(text(line, 512)));
        }

        /** Whether a frame of this type came whose body holds the text. */
        public boolean heard(int type, String part) {
            for (ByteBuffer frame : frames) {
                if (frame.getInt(0) == type && new String(frame.array(), StandardCharsets.UTF_8).contains(part)) {
                    return true;
                }
            }
            return false;
        }

        /** Whether the room server told him that this user left. */
        public boolean sawLeave(int idx) {
            for (ByteBuffer frame : frames) {
                if (frame.getInt(0) == 20006 && frame.getInt(4) == idx) {
                    return true;
                }
            }
            return false;
        }

        /** The bodies of the frames of this type the room server sent him, in order. */
        public List<ByteBuffer> received(int type) {
            List<ByteBuffer> bodies = new java.util.ArrayList<>();
            for (ByteBuffer frame : frames) {
                if (frame.getInt(0) == type) {
                    bodies.add(ByteBuffer.wrap(frame.array(), 4, frame.capacity() - 4).slice().order(ByteOrder.LITTLE_ENDIAN));
                }
            }
            return bodies;
        }

        /** The last message of this type, read from its start; null when none came. */
        public ByteBuffer last(int type) {
            List<ByteBuffer> bodies = received(type);
            return bodies.isEmpty() ? null : bodies.get(bodies.size() - 1);
        }

        /** The users of the last list of this type (seats, queue, users), read as the app reads them. */
        public List<RoomUser> users(int type) {
            List<RoomUser> users = new java.util.ArrayList<>();
            ByteBuffer body = last(type);
            for (int i = body == null ? 0 : body.getInt(); i > 0; i--) {
                users.add(StructUtils.fromStruct(body, RoomUser.class));
            }
            return users;
        }

        public int getUserid() {
            return userid;
        }

        public static ByteBuffer body() {
            return ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        }

        private static byte[] text(String s, int length) {
            byte[] out = new byte[length];
            byte[] utf8 = s.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(utf8, 0, out, 0, utf8.length);
            return out;
        }

        /** Sends a message whose body the app's own encoder makes of these fields. */
        public void send(int type, Object... fields) throws IOException {
            byte[] bytes = PacketEncoder.encodeArgs(fields);
            send(type, ByteBuffer.allocate(bytes.length).order(ByteOrder.LITTLE_ENDIAN).put(bytes));
        }

        public synchronized void send(int type, ByteBuffer body) throws IOException {
            ByteBuffer frame = ByteBuffer.allocate(8 + body.position()).order(ByteOrder.LITTLE_ENDIAN);
            frame.putInt(4 + body.position()).putInt(type).put(body.array(), 0, body.position());
            socket.getOutputStream().write(frame.array());
        }

        private void read() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    byte[] frame = new byte[Integer.reverseBytes(in.readInt())];
                    in.readFully(frame);
                    frames.add(ByteBuffer.wrap(frame).order(ByteOrder.LITTLE_ENDIAN));
                }
            } catch (IOException e) {
                // closed
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
