/*
 * Builds the intent for one screen named by a short name, reading the backend's data file on every
 * call. The first chat room's owner is saved as the account and the login is restored before any
 * intent is built, so every named screen opens for that user. The switch then fills each screen's
 * extras from the first chat room, or from the first voice room for VoiceRoom.
 */
package happy;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.ui.activity.LivePushSettingActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.RoomPicturesActivity;
import com.zalveren.miaolive.ui.activity.RoomThemeActivity;
import com.zalveren.miaolive.ui.activity.UserHideSettingActivity;
import com.zalveren.miaolive.ui.multiplayervideo.RoomSettingActivity;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import happy.util.account.AccountInfo;

/**
 * The room family's screens that the start command opens by name (-Dscreen=NAME, see README), each
 * with the intent and extras its own code reads, filled from the stand-in's data: its first chat
 * room (or voice room), and the chat room's owner is the saved account that the room user is
 * restored from.
 */
final class RoomScreens {
    /** The stand-in's one room server. */
    private static final int SERVER_ID = 1;

    /**
     * Only the static method is used; no instances are made.
     */
    private RoomScreens() {
    }

    /**
     * The data path is relative to the working directory. An unknown name throws
     * IllegalArgumentException only after the account has already been saved and restored.
     */
    static Intent intent(String screen) throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        JsonObject room = data.getAsJsonArray("chatRooms").get(0).getAsJsonObject();
        String owner = room.get("owner").getAsString();
        // Saving has to come before restore(), which rebuilds the room user from this saved
        // account.
        AccountInfo.save(owner, "", owner, "");
        LoginManager.restore();
        Context app = Screens.app();
        int roomid = room.get("roomid").getAsInt();
        String name = room.get("name").getAsString();
        switch (screen) {
            case "ChatRoom":
                return RoomActivity.getIntent(app, roomid, SERVER_ID, name, "");
            case "VoiceRoom":
                JsonObject voice = data.getAsJsonArray("voiceRooms").get(0).getAsJsonObject();
                // The voice room's owner is read as an int and passed on, while the chat room's
                // owner above is read as a string.
                return RoomActivity.getVoiceIntent(app, voice.get("roomid").getAsInt(), SERVER_ID,
                        voice.get("name").getAsString(), "", voice.get("owner").getAsInt());
            case "RoomSetting":
                MyMultiRoom multiRoom = new MyMultiRoom();
                multiRoom.setRoomid(roomid);
                multiRoom.setServerid(SERVER_ID);
                multiRoom.setLead(100);
                multiRoom.setRoomName(name);
                multiRoom.setCountdown(room.get("countdown").getAsInt());
                MyMultiRoom.Notice notice = new MyMultiRoom.Notice();
                notice.setContent(room.get("notice").getAsString());
                multiRoom.setRoomNotice(notice);
                // The picture path from the data is appended to the happy.server base URL, which
                // startBackend sets with a trailing slash.
                multiRoom.setRoomPic(System.getProperty("happy.server") + room.get("pic").getAsString());
                return new Intent(app, RoomSettingActivity.class).putExtra("LIVEROOM_MANAGE_RACTIVITY_DATA", multiRoom);
            case "RoomPictures":
                return new Intent(app, RoomPicturesActivity.class).putExtra("roomId", roomid).putExtra("roomType", 2)
                        .putExtra("roomName", name);
            case "LivePushSetting":
                return new Intent(app, LivePushSettingActivity.class);
            case "RoomTheme":
                return new Intent(app, RoomThemeActivity.class).putExtra("currentId", 1);
            case "UserHideSetting":
                return new Intent(app, UserHideSettingActivity.class);
            default:
                throw new IllegalArgumentException("no screen named " + screen);
        }
    }
}
