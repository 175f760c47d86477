/*
 * Hosts one room screen that can show a live broadcast, a multi-person chat room or a voice room,
 * chosen by the integer room type carried in the launch intent (0, 1 and 2 respectively). The
 * static factories pack an Anchor plus type and flags into an Intent; onCreate reads them, fills
 * the shared RoomViewModel and mounts the matching fragment, then wires the vertical slide layout
 * that moves between rooms. Switching always tears down the old room (fragment, view-model data,
 * socket membership) before setting up the new one, and socket entry is delayed 400 ms on the main
 * thread. A half-screen game panel is managed alongside, with its open/closed state announced
 * through EventBus.
 */
package com.zalveren.miaolive.ui.activity;

import android.annotation.SuppressLint;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;

import com.rxjava.rxlife.RxLife;
import com.tg.base.util.ToastUtils;
import com.tg.base.model.Anchor;
import com.tg.base.model.Multiplay;
import com.tg.base.model.VoiceItem;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.Analytics;
import com.zalveren.miaolive.live.PkLiveFragment;
import com.zalveren.miaolive.manager.AlbumManager;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.NewVoiceGame;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.OpenGame;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.debug.MiaoDebugFragment;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.SVGAAnimFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.VipDF;
import com.zalveren.miaolive.ui.multiplayervideo.MultiplayRoomManager;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.view.MiaoGameWebView;
import com.zalveren.miaolive.ui.view.RoomSlideLayout;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment.GameType;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.CollectionUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DialogUtils;
import com.zalveren.miaolive.util.MmkvStore;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomActivity extends BaseRoomActivity {

    /**
     * Game panel container, looked up lazily on the first openGame call; it is always assigned
     * before gameFragment is created, so any method that has a non-null gameFragment can use it.
     */
    private FrameLayout gameContainer;
    private GameFragment gameFragment;
    /**
     * Last request passed to openGame, kept so showGame can replay it; it is set on every openGame
     * call that reaches fragment creation.
     */
    private OpenGame pendingGame;

    public static Intent getIntent(Context context, Anchor anchor) {
        return getIntent(context, anchor, 0);
    }

    /**
     * Builds an entry intent from raw ids. For type 0 the result is null when the built Anchor
     * fails isLegal(), and any type other than 0, 1 or 2 also yields null, so callers must
     * null-check before starting the activity.
     */
    public static Intent getRoomIntent(Context context, int roomId, int serverId, int idx, int roomType) {
        Intent intent = null;
        switch (roomType) {
            case 0:
                Anchor anchor = new Anchor();
                anchor.setRoomId(roomId);
                anchor.setServerId(serverId);
                anchor.setUserIdx(idx);
                if (anchor.isLegal()) {
                    intent = getIntent(context, anchor);
                }
                break;
            case 1:
                intent = getIntent(context, roomId, serverId, "", "");
                break;
            case 2:
                intent = getVoiceIntent(context, roomId, serverId, "", "", idx);
                break;
        }
        return intent;
    }

    /**
     * The voice room's ids live inside a VoiceItem attached to an otherwise empty Anchor; only the
     * user index is set on the Anchor itself. enterVoiceRoom and switchRoom read them back from
     * that VoiceItem.
     */
    public static Intent getVoiceIntent(Context context, int roomId, int serverId, String roomName, String roomPic, int idx) {
        Anchor anchor = new Anchor();
        VoiceItem voiceItem = new VoiceItem();
        voiceItem.setRoomId(roomId);
        voiceItem.setServerId(serverId);
        voiceItem.setRoomName(roomName);
        voiceItem.setRoomPic(roomPic);
        anchor.setVoiceItem(voiceItem);
        anchor.setUserIdx(idx);
        return getIntent(context, anchor, 2);
    }

    public static Intent getIntent(Context context, Anchor anchor, boolean isLive) {
        return getIntent(context, anchor, 0, isLive);
    }

    public static Intent getIntent(Context context, Anchor anchor, int roomType) {
        return getIntent(context, anchor, roomType, false);
    }

    /**
     * Every factory funnels here, so these four extras are always present; "open_live" true makes
     * enterLiveRoom treat the current user as the broadcaster rather than a viewer.
     */
    public static Intent getIntent(Context context, Anchor anchor, int roomType, boolean isLive) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra("enter_room", anchor);
        intent.putExtra("room_type", roomType);
        intent.putExtra("open_live", isLive);
        intent.putExtra("intercept", false);
        return intent;
    }

    /**
     * Multi-person room entry: ids are stored in a Multiplay object on the Anchor and the type is
     * fixed at 1.
     */
    public static Intent getIntent(Context context, int roomId, int serverId, String roomName, String roomPic) {
        Anchor anchor = new Anchor();
        Multiplay multiplay = new Multiplay();
        multiplay.setRoomid(roomId);
        multiplay.setServerid(serverId);
        multiplay.setRoomName(roomName);
        multiplay.setRoomPic(roomPic);

        anchor.setMultiplay(multiplay);
        return getIntent(context, anchor, 1);
    }

    /**
     * Replaces whatever occupies the main container, so only one room fragment is mounted at a
     * time; the current user's idx is passed as the "uid" argument.
     */
    private void showChatRoomFragment() {
        chatRoomFragment = ChatRoomFragment.newInstance();
        Bundle args = new Bundle();
        args.putInt("uid", User.get().getIdx());
        chatRoomFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, chatRoomFragment,
                ChatRoomFragment.class.getSimpleName()).commit();
    }

    private void showVoiceFragment() {
        // The voice fragment is created with the server id already written into the view model, so
        // liveRoom must be filled before this is called.
        voiceFragment = VoiceRoomFragment.newInstance(liveRoom.getServerId());
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, voiceFragment,
                VoiceRoomFragment.class.getSimpleName()).commit();
    }

    /**
     * super is deliberately not called, so nothing, including the fragment manager's saved state,
     * is written to the bundle on recreation.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Must run after enterRoomByType, because the live and follow-list setup fills anchorList and
     * liveRoom's anchor that the slide layout indexes here.
     */
    private void initView() {
        roomSlideLayout = findViewById(R.id.room_root);
        roomSlideLayout.setAnchors(anchorList);
        roomSlideLayout.setAnchorIndex(liveRoom.indexAnchor(anchorList, liveRoom.getAnchor()));
        roomSlideLayout.setOnSlideListener(new RoomSlideLayout.OnSlideListener() {
            @Override
            public boolean canSlide() {
                //主播上下滑操作前防护
                boolean slideLock = false;
                // If the current user is one of the room's anchors, sliding is refused so a
                // broadcaster cannot swipe away from their own room.
                for (RoomUser anchor : liveRoom.getAnchorList()) {
                    if (anchor.getIdx() == User.get().getIdx()) {
                        slideLock = true;
                        break;
                    }
                }
                if (slideLock) {
                    return false;
                }

                if (liveBroadcastFragment != null &&
                        liveBroadcastFragment.getMainDialogFragment() != null) {
                    // An open game web view in the live room's top layer also blocks sliding, so
                    // the swipe gesture is left to the game.
                    MiaoGameWebView miaoGameWebView = liveBroadcastFragment.getMainDialogFragment().getTopLayerFragment().getGameWebView();
                    if (miaoGameWebView != null && miaoGameWebView.isShowing()) {
                        return false;
                    }
                }

                // In a voice room sliding is allowed only when its game web view is absent or
                // hidden; for a chat room none of the checks apply and sliding is allowed.
                if (voiceFragment != null) {
                    MiaoGameWebView miaoGameWebView = voiceFragment.getGameWebView();
                    return miaoGameWebView == null || !miaoGameWebView.isShowing();
                }
                return true;
            }

            @Override
            public void onSlide(int index) {
                // Any open half-screen game is closed before leaving, then the room at the slid-to
                // index is entered using the current type as the "from" type.
                closeGame();
                MobclickAgent.onEvent(RoomActivity.this, "room_updownSlide");
                Anchor anchor = anchorList.get(index);
                switchRoom(getRoomType(), anchor);
            }
        });
    }

    /**
     * Moves from a room of currentType to the room described by anchor. Live-to-live takes the
     * light path that keeps the existing broadcast fragment and only swaps the anchor; every other
     * pair clears the old room fully and mounts a fresh fragment. Example: from a voice room (2)
     * to a live room (0) runs clearVoiceItemRoom, then the type-0 setup below.
     */
    @Override
    public void switchRoom(int currentType, Anchor anchor) {
        // Points the game page at a blank URL so the old room's game stops loading before the room
        // changes.
        GameFragment.getGameUrlState().postValue("about:blank");
        // The new room type comes from the anchor, so after this line getRoomType() already
        // describes the target room, while currentType still names the one being left.
        setRoomType(anchor.getItemType());
        if (getRoomType() == currentType && getRoomType() == 0) {
            switchLiveRoom(anchor);
            Analytics.onEnterLiveRoom();
            return;
        }

        switch (currentType) {
            case 0:
                clearCurrentLiveRoom();
                break;
            case 1:
                clearCurrentChatRoom();
                break;
            case 2:
                clearVoiceItemRoom();
                break;
        }

        // The old fragments were removed by the clear call above; dropping the references keeps
        // canSlide, handleErrorMessage and the getters from touching them.
        liveBroadcastFragment = null;
        voiceFragment = null;
        chatRoomFragment = null;

        switch (getRoomType()) {
            case 0:
                liveRoom.setAnchor(anchor);
                liveRoom.setWatchAnchorId(anchor.getUserIdx());
                AppHolder.getInstance().setCurrentAnchor(anchor);
                AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
                addLiveBroadcastFragment();

                // Socket entry waits 400 ms and runs on the main thread; RxLife ties the
                // subscription to this activity's lifecycle, so if the activity goes away first
                // the enter is not sent and isTransfering is not cleared.
                Observable.timer(400, TimeUnit.MILLISECONDS)
                        .to(RxLife.toMain(this))
                        .subscribe(aLong ->
                        {
                            BaseSocket.getInstance().enterRoom(anchor.getRoomId(),
                                    anchor.getServerId());
                            isTransfering = false;
                        });
                break;
            case 1:
                // For chat and voice rooms the ids are copied into liveRoom first because
                // enterRoom and the new fragment read them from there.
                liveRoom.setServerId(anchor.getMultiplay().getServerid());
                liveRoom.setRoomId(anchor.getMultiplay().getRoomid());
                liveRoom.setRoomName(anchor.getMultiplay().getRoomName());
                liveRoom.setRoomPic(anchor.getMultiplay().getRoomPic());
                showChatRoomFragment();
                enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 1);
                break;
            case 2:
                liveRoom.setRoomName(anchor.getVoiceItem().getRoomName());
                liveRoom.setRoomPic(anchor.getVoiceItem().getRoomPic());
                liveRoom.setServerId(anchor.getVoiceItem().getServerId());
                liveRoom.setRoomId(anchor.getVoiceItem().getRoomId());
                liveRoom.setWatchAnchorId(anchor.getUserIdx());
                showVoiceFragment();
                enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 2);
                break;
        }
    }

    /**
     * Live-to-live switch: the socket leaves the old room and all room data is cleared, but the
     * LiveBroadcastFragment stays mounted and is told the new anchor instead of being replaced.
     */
    public void switchLiveRoom(Anchor anchor) {
        removeFragment(SVGAAnimFragment.class);
        BaseSocket.getInstance().exitRoom();
        // The PK flag belongs to the previous room, so it is reset before the new anchor is shown.
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        online();
        liveRoom.clearRoomData();
        liveRoom.setAnchor(anchor);
        liveRoom.setPublicAnchor(null);
        liveRoom.setWatchAnchorId(anchor.getUserIdx());
        if (liveBroadcastFragment != null) {
            liveBroadcastFragment.switchAnchor(anchor);
        }
        AppHolder.getInstance().setCurrentAnchor(anchor);
        AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());

        Observable.timer(400, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong ->
                {
                    BaseSocket.getInstance().enterRoom(anchor.getRoomId(),
                            anchor.getServerId());
                    isTransfering = false;
                });
    }

    /**
     * Chat-room entry from the launch intent. If the intent carries no usable Multiplay, liveRoom
     * keeps whatever ids it already holds and those are used for the socket entry.
     */
    private void enterMultiplayRoom() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("enter_room")) {
            Anchor anchor = intent.getParcelableExtra("enter_room");
            if (anchor != null && anchor.getMultiplay() != null) {
                liveRoom.setServerId(anchor.getMultiplay().getServerid());
                liveRoom.setRoomId(anchor.getMultiplay().getRoomid());
                liveRoom.setRoomName(anchor.getMultiplay().getRoomName());
                liveRoom.setRoomPic(anchor.getMultiplay().getRoomPic());
                liveRoom.setAnchor(anchor);
            }
            loadFollowList(intent);
        }

        enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 1);

        showChatRoomFragment();
    }

    /**
     * Live-room entry. With "open_live" set, the user is broadcasting (live type 1) and no follow
     * list or transfer id is read; otherwise the user is a viewer and both are loaded.
     */
    private void enterLiveRoom() {
        Intent intent = getIntent();

        Anchor anchor = intent.getParcelableExtra("enter_room");
        if (anchor != null) {
            liveRoom.setAnchor(anchor);
            liveRoom.setWatchAnchorId(anchor.getUserIdx());
            AppHolder.getInstance().setCurrentAnchor(anchor);
            AppHolder.getInstance().setCurrentAnchorIdx(anchor.getUserIdx());
        }

        if (intent.getBooleanExtra("open_live", false)) {
            liveRoom.setLive(true);
            liveRoom.setLiveType(1);
        } else {
            MobclickAgent.onEvent(this, "main_live_click");
            loadFollowList(intent);
            // Defaults to 0 when the intent has no "room_from_transfer" extra.
            transferUserIdx = intent.getIntExtra("room_from_transfer", 0);
        }

        addLiveBroadcastFragment();
    }

    /**
     * Voice-room entry; each missing piece (extra, anchor, VoiceItem) ends setup early, leaving no
     * fragment mounted and no socket entry sent.
     */
    private void enterVoiceRoom() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("enter_room")) {
            return;
        }
        Anchor anchor = intent.getParcelableExtra("enter_room");
        if (anchor == null) {
            return;
        }

        VoiceItem voiceItem = anchor.getVoiceItem();
        if (voiceItem == null) {
            return;
        }

        liveRoom.setServerId(voiceItem.getServerId());
        liveRoom.setRoomId(voiceItem.getRoomId());
        liveRoom.setRoomName(voiceItem.getRoomName());
        liveRoom.setRoomPic(voiceItem.getRoomPic());
        liveRoom.setAnchor(anchor);
        liveRoom.setWatchAnchorId(anchor.getUserIdx());

        loadFollowList(intent);

        enterRoom(liveRoom.getRoomId(), liveRoom.getServerId(), 2);

        showVoiceFragment();
    }

    /**
     * Appends, without clearing, the anchors from the "follow_list" extra to the slide list,
     * keeping only non-null entries whose isLoopRoomType() is true; a missing or empty list leaves
     * anchorList unchanged.
     */
    private void loadFollowList(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<Anchor> anchorArrayList = intent.getParcelableArrayListExtra("follow_list");
        if (!CollectionUtils.isNotEmpty(anchorArrayList)) {
            return;
        }

        for (Anchor anchor : anchorArrayList) {
            if (anchor != null && anchor.isLoopRoomType()) {
                anchorList.add(anchor);
            }
        }
    }

    /**
     * Dispatch on the type read in onCreate; the live path also stores the entry time in MMKV
     * under "enter_room_time". Unknown types set nothing up.
     */
    private void enterRoomByType() {
        if (getRoomType() == 0) {
            MmkvStore.putLong("enter_room_time", System.currentTimeMillis());
            enterLiveRoom();
        } else if (getRoomType() == 1) {
            enterMultiplayRoom();
        } else if (getRoomType() == 2) {
            enterVoiceRoom();
        }
    }

    public void enterRoom(int roomId, int serverId, int type) {
        enterRoom(roomId, serverId, type, "");
    }

    /**
     * Records an analytics event for chat (1) and voice (2) entries only; live entries are counted
     * in addLiveBroadcastFragment and switchRoom instead.
     */
    public void enterRoom(final int roomId, final int serverId, final int type, final String password) {
        if (type == 1) {
            Analytics.onEnterChatRoom();
        } else if (type == 2) {
            Analytics.onEnterVoiceRoom();
        }

        Observable.timer(400, TimeUnit.MILLISECONDS)
                .to(RxLife.toMain(this))
                .subscribe(aLong ->
                {
                    // The ids are written again when the timer fires, so liveRoom reflects the
                    // room actually entered even if it changed during the delay.
                    liveRoom.setRoomId(roomId);
                    liveRoom.setServerId(serverId);
                    BaseSocket.getInstance().enterRoom(roomId, serverId, type, password);
                    isTransfering = false;
                });
    }

    /**
     * The view model must be obtained before the type dispatch because every enter method writes
     * into it; the type defaults to 0 (live) when the extra is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        liveRoom = getVM(RoomViewModel.class);
        Intent intent = getIntent();
        if (intent != null) {
            setRoomType(intent.getIntExtra("room_type", 0));
        }
        if (getRoomType() == 0) {
            AppHolder.getInstance().setEnterRoom(false);
        }

        setContentView(R.layout.activity_slide_room);

        enterRoomByType();

        initView();
    }

    /**
     * A new intent for the room the user is already watching, matched by anchor idx or by the same
     * room and server pair, is ignored; anything else is handed to the change-room event handler.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("enter_room")) {
            Anchor anchor = intent.getParcelableExtra("enter_room");
            if (anchor != null) {
                if (anchor.getUserIdx() == liveRoom.getWatchAnchorId()) {
                    return;
                }

                if (anchor.getRoomId() == liveRoom.getRoomId() &&
                        anchor.getServerId() == liveRoom.getServerId()) {
                    return;
                }

                onEvent(new EventChangeRoom(anchor));
            }
        }
    }

    /**
     * Leaving the foreground blanks the game URL, closes the panel and removes the game fragment;
     * gameFragment itself is kept, so a later openGame re-adds it.
     */
    @Override
    protected void onPause() {
        GameFragment.getGameUrlState().postValue("about:blank");
        closeGame();
        if (gameFragment != null && gameFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(gameFragment).commit();
        }
        super.onPause();
    }

    /**
     * Unlike closeGame, this runs whenever a game fragment exists, whether or not a game is shown;
     * Miao games exit with false and all other games with true.
     */
    public void hideGame() {
        if (gameFragment == null) {
            return;
        }

        if (gameFragment.isMiaoGame()) {
            gameFragment.exitGame(false);
        } else {
            gameFragment.exitGame(true);
        }
        GameFragment.setGameShown(false);
        // A zero ratio tells subscribers the panel now occupies none of the screen height.
        EventBus.getDefault().post(new OpenGame(0.0F));
        gameContainer.getLayoutParams().height = 0;
        gameContainer.setVisibility(View.GONE);
    }

    /**
     * Does nothing unless a game is shown; both onSlide and the game's own closed signal route
     * here.
     */
    public void closeGame() {
        if (GameFragment.isGameShown() && gameFragment != null) {
            gameFragment.exitGame(false);
            GameFragment.setGameShown(false);
            EventBus.getDefault().post(new OpenGame(0.0F));
            gameContainer.getLayoutParams().height = 0;
            gameContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the fragment into the game container the first time, and only shows it on later calls
     * to avoid adding it twice.
     */
    private void showGameFragment() {
        if (gameFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().show(gameFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.game_con, gameFragment, "GameFragment").commit();
        }
    }

    /**
     * Opens the half-screen game and returns its pixel height, or 0 when nothing was opened.
     * Tourists get the bind dialog instead, and a second call while a game is shown acts as a
     * toggle that closes it.
     */
    public int openGame(OpenGame game) {
        if (User.get().isTourist()) {
            TouristBindDialogFragment.showDialog(this, true);
            return 0;
        }

        // Observers are removed before re-observing so repeated openGame calls do not stack close
        // handlers.
        GameFragment.getGameClosedState().removeObservers(this);
        GameFragment.getGameClosedState().observe(this, aBoolean -> {
            if (aBoolean) {
                closeGame();
            }
        });

        if (GameFragment.isGameShown()) {
            closeGame();
            return 0;
        }

        if (gameContainer == null) {
            gameContainer = findViewById(R.id.game_con);
        }

        if (gameFragment == null) {
            gameFragment = GameFragment.getInstance();
        }
        pendingGame = game;

        showGameFragment();
        // With no game attached, the Miao half-screen game is used, but only if the GAME_MIAO_FUN
        // switch is enabled; otherwise 0 is returned after the fragment has already been shown.
        if (game.getGame() == null) {
            if (!CollectionUtils.isEnabled(AlbumManager.getInstance().getConfig(SwitchId.GAME_MIAO_FUN))) {
                return 0;
            }
            game.setGame(new NewVoiceGame(GameType.MIAO_HALF_GAME));
        } else {
            // Any attached game that is not a voice half game is forced to ROOM_HALF_GAME, so only
            // the three cases in the switch below can be reached from here.
            if (game.getGame().getGameType() == GameType.VOICE_HALF_GAME) {
                game.getGame().setGameType(GameType.VOICE_HALF_GAME);
            } else {
                game.getGame().setGameType(GameType.ROOM_HALF_GAME);
            }
        }

        gameFragment.startGame(game.getGame(), game.getRoomId());

        // Heights derive from screen width. With a 1080 px wide screen: Miao is 1080 / 1.08 =
        // 1000, voice is 1080 * 0.8 = 864, room is 1080 / 1.5 = 720.
        int height = 0;
        switch (game.getGame().getGameType()) {
            case MIAO_HALF_GAME:
                height = (int) (DensityUtil.getScreenWidth(this) / 1.08);
                break;
            case VOICE_HALF_GAME:
                height = (int) (DensityUtil.getScreenWidth(this) * 0.8);
                break;
            case ROOM_HALF_GAME:
                height = (int) (DensityUtil.getScreenWidth(this) / 1.5);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + game.getGame().getGameType());
        }

        setGameHeight(height);

        return height;
    }

    /**
     * Announces the panel height as a fraction of screen height, then sizes and shows the
     * container. Example: 720 px on a 2340 px tall screen posts about 0.308.
     */
    public void setGameHeight(int h) {
        float ratio = ((float) h) / DensityUtil.getScreenHeight(this);
        EventBus.getDefault().post(new OpenGame(ratio));

        gameContainer.getLayoutParams().height = h;
        gameContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Replays the last request. gameFragment is only created inside openGame just before
     * pendingGame is set, so a non-null fragment implies a non-null pending game.
     */
    public int showGame() {
        if (gameFragment == null) {
            return 0;
        }

        return openGame(pendingGame);
    }

    public void addLiveBroadcastFragment() {
        // 进入正常直播间
        liveBroadcastFragment = new LiveBroadcastFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, liveBroadcastFragment,
                LiveBroadcastFragment.class.getSimpleName()).commit();

        Analytics.onEnterLiveRoom();
    }

    /**
     * Only the fragment's web view is destroyed; the fragment and its shown flag are left as they
     * are.
     */
    public void destroyGame() {
        if (gameFragment != null) {
            gameFragment.destroyWebView();
        }
    }

    /**
     * Room-independent cleanup shared by the three clear methods: removes the SVGA animation
     * fragment, empties the view model's room data and notices, and resets the global current-room
     * state.
     */
    private void resetRoomState() {
        removeFragment(SVGAAnimFragment.class);
        liveRoom.clearRoomData();
        liveRoom.setPublicAnchor(null);
        liveRoom.getChatRoomNoticeMutableLiveData().setValue(null);
        // A fresh LiveData object is installed rather than cleared, so observers attached to the
        // old instance stop receiving voice notices.
        liveRoom.setVoiceNoticeLiveData(new MutableLiveData<>());
        AppHolder.getInstance().setEnterRoom(false);
        AppHolder.getInstance().setCurrentAnchor(null);
        AppHolder.getInstance().setCurrentAnchorIdx(0);
    }

    /**
     * Chat and voice teardown differ only in which fragment is removed and the type passed to
     * exitRoom; both also reset the chat-room flag and the multiplay manager.
     */
    public void clearCurrentChatRoom() {
        if (chatRoomFragment != null) {
            removeFragment(chatRoomFragment);
        }
        resetRoomState();
        BaseSocket.getInstance().exitRoom(1);
        AppHolder.getInstance().setChatRoom(false);
        MultiplayRoomManager.getInstance().clear();
    }

    public void clearVoiceItemRoom() {
        if (voiceFragment != null) {
            removeFragment(voiceFragment);
        }
        resetRoomState();
        BaseSocket.getInstance().exitRoom(2);
        AppHolder.getInstance().setChatRoom(false);
        MultiplayRoomManager.getInstance().clear();
    }

    /**
     * Live teardown leaves the socket room with the untyped exitRoom call and then calls online().
     */
    public void clearCurrentLiveRoom() {
        if (liveBroadcastFragment != null) {
            removeFragment(liveBroadcastFragment);
        }
        resetRoomState();
        BaseSocket.getInstance().exitRoom();
        online();
    }

    /**
     * Routes server error codes; the parameter must hold an Integer code first and a String
     * payload second, or the casts throw ClassCastException.
     */
    @Override
    public void handleErrorMessage(Parameter parameter) {
        int code = (Integer) parameter.getFirst();
        String data = (String) parameter.getSecond();
        switch (code) {
            // Codes 100 and 101 become a type-274 chat line in whichever chat or voice fragment is
            // currently added; a live room shows nothing for them.
            case 100:
            case 101:
                Chat chat = new Chat();
                chat.setContent(data);
                chat.setType(274);
                if (chatRoomFragment != null && chatRoomFragment.isAdded()) {
                    chatRoomFragment.addChat(chat);
                }
                if (voiceFragment != null && voiceFragment.isAdded()) {
                    voiceFragment.addChatMessage(chat);
                }
                break;
            case 150:
                DialogUtils.showErrorDialog(getSupportFragmentManager(), this);
                break;
            // Insufficient-balance prompt: the dialog is built once and reused, so repeated 102
            // errors only re-show it if it is hidden.
            case 102:
                if (rechargeDialog != null) {
                    if (!rechargeDialog.isShowing()) {
                        rechargeDialog.show();
                    }
                    return;
                }
                rechargeDialog = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.live_no_enough_currency))
                        .setNegativeButton(R.string.live_no_money, null)
                        .setPositiveButton(R.string.live_go_charge,
                                (dialog, which) ->
                                {
                                    if (User.get().isTourist()) {
                                        JumpToTouristBindPage();
                                    } else {
                                        MobclickAgent.onEvent(this,
                                                "personal_tipsMiaocoin_click");
                                        Analytics.onRechargeClick();
                                        startActivity(RechargeH5Activity.getIntent(this));
                                    }
                                })
                        .create();
                rechargeDialog.setCanceledOnTouchOutside(false);
                rechargeDialog.show();
                break;
            case 129:
                handlerUpdateRoomUI(15, data);
                break;
            case 207:
                VipDF df = VipDF.newInstance(data);
                if (!df.isShowing()) {
                    df.showDialog(getSupportFragmentManager());
                }
                break;
            // If the user is broadcasting, the stream is taken down before the room closes, then
            // the message is shown.
            case 210:
                if (liveRoom.isLive()) {
                    BaseSocket.getInstance().downPhone();
                }

                closeRoom(false);
                ToastUtils.showToast(data);
                break;
            case 211:
                // Payload is JSON; the fans-group dialog opens only when it has a "toIdx" key, and
                // malformed JSON is only logged.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("toIdx")) {
                        JoinFansGroupDF.newInstance(jsonObject.getInt("toIdx")).showDialog(getSupportFragmentManager());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code 1000 has no break, so after the room closes it falls through and also shows the
            // payload as a toast.
            case 1000:
                closeRoom();
            default:
                ToastUtils.showToast(data);
                break;
        }
    }

    /**
     * After the default back handling, a chat room is also torn down so the socket leaves it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getRoomType() == 1) {
            clearCurrentChatRoom();
        }
    }

    public ChatRoomFragment getChatRoomFragment() {
        return chatRoomFragment;
    }

    public VoiceRoomFragment getVoiceRoomFragment() {
        return voiceFragment;
    }

    public LiveBroadcastFragment getLiveBroadcastFragment() {
        return liveBroadcastFragment;
    }

    public PkLiveFragment getPkFragment() {
        if (liveBroadcastFragment != null) {
            return liveBroadcastFragment.getPkLiveFragment();
        }
        return null;
    }

    /**
     * In a live room Back never reaches the superclass: during PK it is consumed with a
     * "connecting" toast, otherwise the broadcast fragment gets an exit event and the method
     * returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getRoomType() == 0) {
            if (AppHolder.getInstance().isPK()) {
                ToastUtils.showToastRes(R.string.connecting);
                return true;
            }

            if (liveBroadcastFragment != null && liveBroadcastFragment.isAdded()) {
                liveBroadcastFragment.onEvent(new EventExitRoom());
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Picture-in-picture uses a portrait 9:16 window.
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // 非开播状态、已开启画中画、普通直播间且 Android 8.0 及以上才进入画中画
        if (AppHolder.getInstance().isLive() || !MiaoDebugFragment.isPipEnabled()
                || getRoomType() != 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        enterPictureInPictureMode(
                new PictureInPictureParams.Builder()
                        .setAspectRatio(new Rational(9, 16))
                        .build());
    }
}
