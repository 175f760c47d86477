package com.zalveren.miaolive.ui.voiceroom.model;

import androidx.lifecycle.MutableLiveData;

import com.tg.base.model.Anchor;
import com.tg.base.utils.VipUtils;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.LockRoom;
import com.zalveren.miaolive.model.NewVoiceGame;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceGameInfo;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.multiplayervideo.AbstractChatVideoRoom;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * The state of the room the activity shows, shared by its fragments: which room (ids, name,
 * picture, type), its chat lines per channel, the lock of a locked live room, and the voice
 * room's mic queue, game and follow state. The people of the room are kept by
 * AbstractChatVideoRoom.
 */
public class RoomViewModel extends AbstractChatVideoRoom {
    /** The voice room type the enter answer gave (5 is the five-seat room). */
    public int roomType;

    private int roomId;
    private int serverId;
    private String roomName;
    private String roomPic;
    private int liveType;

    /** Room channel lines (0); place (1), world (2) and all (3) channel lines of a voice room. */
    private final ArrayList<Chat> publicChatList = new ArrayList<>();
    private final ArrayList<Chat> publicChatPlace = new ArrayList<>();
    private final ArrayList<Chat> publicChatWorld = new ArrayList<>();
    private final ArrayList<Chat> publicChatAll = new ArrayList<>();

    private LockRoom lockRoom;
    private int lockRoomTime;
    private final MutableLiveData<LockRoom> lockRoomLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> changeLockRoomGiftCount = new MutableLiveData<>(0);

    private final MutableLiveData<String> roomNameLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> mTotalNum = new MutableLiveData<>(0);
    private final MutableLiveData<List<RoomUser>> upMicList = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<UpMicType> userIsInPhoneList = new MutableLiveData<>(UpMicType.DOWN);
    private final MutableLiveData<Boolean> muteLiveData = new MutableLiveData<>();
    private final MutableLiveData<VideoChatSwitchAudio> enableRemoteUserMicVoice = new MutableLiveData<>();
    private final MutableLiveData<ChatRoomFollowInfo> roomFollowInfo = new MutableLiveData<>();
    private MutableLiveData<VoiceRoomNotice> voiceNoticeLiveData = new MutableLiveData<>();
    private final MutableLiveData<VoiceRoomNotice> chatRoomNoticeMutableLiveData = new MutableLiveData<>();

    private NewVoiceGame roomRunningGame;
    private boolean userIsInGame;
    private boolean talkInput;
    private boolean openKeyBoard;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Adds a chat line to its channel's list and, unless it is meant for one channel only, to the
     * all-channel list too: place lines (297, or an expression in channel 1), world lines (304,
     * or an expression in channel 2), all-channel tips (306); everything else is a room line.
     * False for null or a line the list already holds.
     */
    public boolean addChat(Chat chat) {
        if (chat == null) {
            return false;
        }
        List<Chat> list = channelList(chat);
        if (list.contains(chat)) {
            return false;
        }
        list.add(chat);
        if (list != publicChatAll && !chat.isSingleChannel()) {
            publicChatAll.add(chat);
        }
        return true;
    }

    private List<Chat> channelList(Chat chat) {
        int type = chat.getType();
        if (type == 297 || (type == 290 && chat.getnChannelType() == 1)) {
            return publicChatPlace;
        }
        if (type == 304 || (type == 290 && chat.getnChannelType() == 2)) {
            return publicChatWorld;
        }
        if (type == 306) {
            return publicChatAll;
        }
        return publicChatList;
    }

    /** Whether the guard reminder (type 288) is already among the room's lines. */
    public boolean checkIsAddGuardMessage() {
        for (Chat chat : publicChatList) {
            if (chat.getType() == 288) {
                return true;
            }
        }
        return false;
    }

    /** Forgets the room's people, chat lines, lock, mic queue and game (the room's ids stay). */
    @Override
    public void clearRoomData() {
        super.clearRoomData();
        publicChatList.clear();
        publicChatPlace.clear();
        publicChatWorld.clear();
        publicChatAll.clear();
        lockRoom = null;
        lockRoomTime = 0;
        upMicList.setValue(new ArrayList<>());
        roomRunningGame = null;
        userIsInGame = false;
    }

    /** The position of anchor in the slide list, matched by user, room and room type; -1 when absent. */
    public int indexAnchor(List<Anchor> anchors, Anchor anchor) {
        if (anchor == null) {
            return -1;
        }
        for (int i = 0; i < anchors.size(); i++) {
            Anchor item = anchors.get(i);
            if (item.getUserIdx() == anchor.getUserIdx() && item.getRoomId() == anchor.getRoomId()
                    && item.getItemType() == anchor.getItemType()) {
                return i;
            }
        }
        return -1;
    }

    /** The mic seat (nIndex) of anchor idx, or -1 when the user is on no seat. */
    public int getIndexAnchor(int idx) {
        RoomUser anchor = findAnchorById(idx);
        return anchor == null ? -1 : anchor.getnIndex();
    }

    /** Whether anybody sits on a mic seat. */
    public boolean isHavaUpMic() {
        for (RoomUser anchor : getAnchorList()) {
            if (anchor.getIdx() != 0) {
                return true;
            }
        }
        return false;
    }

    /** Whether user idx waits in the mic queue. */
    public boolean isUpMicUser(int idx) {
        for (RoomUser user : queue()) {
            if (user.getIdx() == idx) {
                return true;
            }
        }
        return false;
    }

    private List<RoomUser> queue() {
        List<RoomUser> list = upMicList.getValue();
        return list == null ? new ArrayList<>() : list;
    }

    public void setUpMicList(List<RoomUser> users) {
        upMicList.setValue(users == null ? new ArrayList<>() : new ArrayList<>(users));
    }

    /** A user joined the mic queue (listed once). */
    public void setUpMicUser(RoomUser user) {
        List<RoomUser> list = new ArrayList<>(queue());
        list.remove(user);
        list.add(user);
        upMicList.setValue(list);
    }

    /** A user left the mic queue. */
    public void setCancleUpMicUser(MrCancelUpPhone cancel) {
        List<RoomUser> list = new ArrayList<>(queue());
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getIdx() == cancel.getNUserIdx()) {
                list.remove(i);
            }
        }
        upMicList.setValue(list);
    }

    public void clearUpMicUser() {
        upMicList.setValue(new ArrayList<>());
    }

    /**
     * The voice room's user list as the server sent it, replacing the one held; the signed-in
     * user's room role (led) is taken from its own entry.
     */
    public void initVoiceRoomUserList(List<RoomUser> users) {
        getRoomUserList().clear();
        addRoomUser(users);
        RoomUser self = findRoomUserById(User.get().getIdx());
        if (self != null) {
            User.get().setLed(self.getLed());
        }
    }

    /** The room's VIP users. */
    public ArrayList<RoomUser> getVipRoomUserList() {
        ArrayList<RoomUser> vips = new ArrayList<>();
        for (RoomUser user : getRoomUserList()) {
            if (VipUtils.isVip(user.getLevel())) {
                vips.add(user);
            }
        }
        return vips;
    }

    /**
     * A gift reached a user of the room: the receiving anchor's tally of received gifts grows by
     * the gift's price times its count (roomType is the room it was sent in).
     */
    public void addReceiveGift(Gift gift, int roomType) {
        RoomUser receiver = findAnchorById(gift.getToUserIdx());
        if (receiver != null) {
            receiver.setCashCount(receiver.getCashCount() + (long) gift.getPrice() * Math.max(gift.getGiftCount(), 1));
        }
    }

    /** The game the room runs now, as the server announced it; a game id of 0 or less means none. */
    public void setRunningGameByGameId(VoiceGameInfo info) {
        if (info == null || info.getGameId() <= 0) {
            roomRunningGame = null;
            return;
        }
        NewVoiceGame game = new NewVoiceGame(GameFragment.GameType.VOICE_HALF_GAME);
        game.setGame_id(info.getGameId());
        game.setAnchorIdx(info.getAnchorIdx());
        game.setGame_name(info.getGameName() == null ? "" : info.getGameName());
        game.setGame_imgUrl(info.getGameImgUrl() == null ? "" : info.getGameImgUrl());
        game.setGame_url(info.getGameUrl() == null ? "" : info.getGameUrl());
        if (info.getGameRatio() > 0) {
            game.setGame_ratio(info.getGameRatio());
        }
        roomRunningGame = game;
    }

    /** Asks the server whether the user follows this room; the answer goes to getRoomFollowInfo. */
    public void getFollowState() {
        disposables.add(LiveApi.getRoomFollowInfo(roomId)
                .subscribe(roomFollowInfo::postValue, Throwable::printStackTrace));
    }

    /** Follows the room's owner; the new follow state goes to getRoomFollowInfo. */
    public void followChatRoom() {
        ChatRoomFollowInfo info = roomFollowInfo.getValue();
        int owner = info != null && info.getUseridx() > 0 ? info.getUseridx() : getWatchAnchorId();
        disposables.add(LiveApi.setFollowing(owner, 1).subscribe(state -> {
            ChatRoomFollowInfo current = roomFollowInfo.getValue();
            if (current == null) {
                current = new ChatRoomFollowInfo();
                current.setUseridx(owner);
            }
            current.followState = state;
            roomFollowInfo.postValue(current);
        }, Throwable::printStackTrace));
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }

    public ArrayList<Chat> getPublicChatList() {
        return publicChatList;
    }

    public ArrayList<Chat> getPublicChatPlace() {
        return publicChatPlace;
    }

    public ArrayList<Chat> getPublicChatWorld() {
        return publicChatWorld;
    }

    public ArrayList<Chat> getPublicChatAll() {
        return publicChatAll;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public String getRoomName() {
        return roomName;
    }

    /** Sets the name and tells getRoomNameLiveData's observers. */
    public void setRoomName(String roomName) {
        this.roomName = roomName;
        roomNameLiveData.postValue(roomName);
    }

    public MutableLiveData<String> getRoomNameLiveData() {
        return roomNameLiveData;
    }

    public String getRoomPic() {
        return roomPic;
    }

    public void setRoomPic(String roomPic) {
        this.roomPic = roomPic;
    }

    /** How the user went live: 1 opened it, 2 accepted a mic invite. */
    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public void setRoomVoiceType(int roomType) {
        this.roomType = roomType;
    }

    public boolean isRoomVoiceFive() {
        return roomType == 5;
    }

    public LockRoom getLockRoom() {
        return lockRoom;
    }

    public void setLockRoom(LockRoom lockRoom) {
        this.lockRoom = lockRoom;
    }

    /** Seconds the room stays locked; 0 or less is unlocked. */
    public int getLockRoomTime() {
        return lockRoomTime;
    }

    public void setLockRoomTime(int lockRoomTime) {
        this.lockRoomTime = lockRoomTime;
    }

    public MutableLiveData<LockRoom> getLockRoomLiveData() {
        return lockRoomLiveData;
    }

    /** Counts the changes of the lock gift, so observers refresh the lock's gift. */
    public MutableLiveData<Integer> getChangeLockRoomGiftCount() {
        return changeLockRoomGiftCount;
    }

    public void addChangeLockRoomGiftCount() {
        Integer count = changeLockRoomGiftCount.getValue();
        changeLockRoomGiftCount.postValue(count == null ? 1 : count + 1);
    }

    public void reSetChangeLockRoomGiftCount() {
        changeLockRoomGiftCount.postValue(0);
    }

    public MutableLiveData<Integer> getmTotalNum() {
        return mTotalNum;
    }

    public MutableLiveData<List<RoomUser>> getUpMicList() {
        return upMicList;
    }

    public MutableLiveData<UpMicType> getUserIsInPhoneList() {
        return userIsInPhoneList;
    }

    public MutableLiveData<Boolean> getMuteLiveData() {
        return muteLiveData;
    }

    public MutableLiveData<VideoChatSwitchAudio> getEnableRemoteUserMicVoice() {
        return enableRemoteUserMicVoice;
    }

    public MutableLiveData<ChatRoomFollowInfo> getRoomFollowInfo() {
        return roomFollowInfo;
    }

    public MutableLiveData<VoiceRoomNotice> getVoiceNoticeLiveData() {
        return voiceNoticeLiveData;
    }

    public void setVoiceNoticeLiveData(MutableLiveData<VoiceRoomNotice> voiceNoticeLiveData) {
        this.voiceNoticeLiveData = voiceNoticeLiveData;
    }

    public MutableLiveData<VoiceRoomNotice> getChatRoomNoticeMutableLiveData() {
        return chatRoomNoticeMutableLiveData;
    }

    public NewVoiceGame getRoomRunningGame() {
        return roomRunningGame;
    }

    public void setRoomRunningGame(NewVoiceGame roomRunningGame) {
        this.roomRunningGame = roomRunningGame;
    }

    public boolean getUserIsInGame() {
        return userIsInGame;
    }

    public void setUserIsInGame(boolean userIsInGame) {
        this.userIsInGame = userIsInGame;
    }

    public boolean isTalkInput() {
        return talkInput;
    }

    public void setTalkInput(boolean talkInput) {
        this.talkInput = talkInput;
    }

    public boolean isOpenKeyBoard() {
        return openKeyBoard;
    }

    public void setOpenKeyBoard(boolean openKeyBoard) {
        this.openKeyBoard = openKeyBoard;
    }
}
