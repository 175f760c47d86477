/*
 * Robolectric tests that drive the live room's overlay, reached through the room activity's
 * fragment chain, by tapping its views and dialog items and then checking what shows and what the
 * server records for the user. Each test signs in or restores a tourist, then enters a room,
 * either from the hot list or with an Anchor built here, and tearDown closes whatever room was
 * entered. Dialogs are found by their simple class name used as the fragment tag, and tapping
 * helpers idle the main looper so that posted work has run before the next assertion.
 */
package com.zalveren.miaolive.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tg.base.model.Anchor;
import com.tg.base.utils.RequestUtils;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.Rooms;
import com.zalveren.miaolive.manager.AnchorManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.GuardManager;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fansgroup.FansGuardActivity;
import com.zalveren.miaolive.ui.fansgroup.JoinFansGroupDF;
import com.zalveren.miaolive.ui.fragment.PokeAnchorDF;
import com.zalveren.miaolive.ui.fragment.StickerTemplateDF;
import com.zalveren.miaolive.ui.fragment.TaskTotalDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristGuideDialogFragment;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.lottery.DrawLotteryDialogFragment;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.util.UrlBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import happy.Screens;

/**
 * The live room's overlay as a viewer uses it: gifts, the user card and follows, guards and the fans
 * group, the menus and timed dialogs, and the lottery, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TopLayerFragmentTest {
    /**
     * Set by each test when it enters a room and closed in tearDown.
     */
    private ActivityController<RoomActivity> room;

    @Before
    public void setUp() {
        // Runs before every test so that sign-in, room entry and user lookups have a server to
        // answer them.
        Screens.startBackend();
    }

    @After
    public void tearDown() {
        Rooms.close(room);
    }

    @Test
    public void aGiftGoesToTheAnchorAndAgainFromTheQuickSendAndOneTooDearLeadsToRecharge() throws Exception {
        Rooms.signIn("10001");
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        TopLayerFragment top = overlay();
        // Balance before any gift, read from the server. After the panel send and the quick send
        // of the same gift, the balance is expected to be exactly two lower.
        long coins = userInfo(10001).get("cash").getAsLong();
        // The second user is in room 620035 and is closed by try-with-resources even when an
        // assertion fails.
        try (Rooms.OtherUser other = new Rooms.OtherUser(10002, 620035)) {
            // The panel names its recipient from the room's users, and pickGift(top, 2) needs a
            // third gift, so both conditions are awaited before the panel opens.
            Screens.await(() -> room.get().liveRoom.findRoomUserById(10002) != null
                    && GiftManager.getInstance().getGiftList().size() > 2);
            top.requireView().findViewById(R.id.iv_gift).performClick();
            assertTrue(top.giftPanel.isShowing());
            assertEquals("送给：山有木兮", Rooms.text(top.giftPanel, R.id.tv_send_user));
            pickGift(top, 0);
            top.giftPanel.findViewById(R.id.btn_send_gift).performClick();
            // Both sides must see the gift: the other user's connection receives it, and the
            // overlay's gift container shows the sender and gift name.
            Screens.await(() -> other.heard(20951, "img/gift/1.png")
                    && Screens.texts(top.giftContainer).contains("快乐星球\n送出 玫瑰"));
            // The quick-send button sends the same gift again.
            Screens.await(() -> top.quickSendGift != null && top.quickSendGift.isShown());
            top.quickSendGift.performClick();
            Screens.await(() -> userInfo(10001).get("cash").getAsLong() == coins - 2);

            // The gift at position 2 costs more than the remaining coins, so the send opens the
            // activity's recharge dialog instead of charging.
            pickGift(top, 2);
            top.giftPanel.findViewById(R.id.btn_send_gift).performClick();
            Screens.await(() -> room.get().rechargeDialog != null && room.get().rechargeDialog.isShowing());
            room.get().rechargeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.follow(RechargeH5Activity.class);
            // Going on to recharge leaves the balance unchanged, so the gift that was too dear was
            // never charged.
            assertEquals(coins - 2, userInfo(10001).get("cash").getAsLong());
            // A tap beside the panel closes it.
            top.requireView().performClick();
            assertFalse(top.giftPanel.isShown());
            assertTrue(top.requireView().findViewById(R.id.rv_chat).isShown());
        }
    }

    @Test
    public void theAnchorsCardUnfollowsAndFollowsHimAsTheServerKeepsIt() {
        // 10001 follows 20001 on the server.
        Rooms.signIn("10001");
        // Waits for the follow state to load before entering, so the hidden follow button reflects
        // a known follow.
        Screens.await(() -> AnchorManager.getInstance().isFollowed(20001));
        room = Rooms.enter(RoomActivity.getIntent(Screens.app(), anchor(620001, 20001)));
        TopLayerFragment top = overlay();
        View follow = top.requireView().findViewById(R.id.tv_follow);
        // Follower count before the card is used: it is expected to drop by one on unfollow and
        // return to this value on follow.
        int follows = userInfo(10001).get("followNum").getAsInt();
        // The follow button is only checked once the anchor appears among the room's users.
        Screens.await(() -> top.currentRoom.findRoomUserById(20001) != null);
        assertFalse(follow.isShown());

        top.requireView().findViewById(R.id.layout_anchor_info).performClick();
        // The user card lives in the overlay's child fragment manager and is found by its class
        // name as its tag.
        choose(dialog(top.getChildFragmentManager(), UserCardDF.class), "取消关注");
        Screens.await(() -> follow.isShown() && !AnchorManager.getInstance().isFollowed(20001));
        assertEquals(follows - 1, userInfo(10001).get("followNum").getAsInt());

        top.requireView().findViewById(R.id.layout_anchor_info).performClick();
        choose(dialog(top.getChildFragmentManager(), UserCardDF.class), "关注");
        Screens.await(() -> !follow.isShown() && AnchorManager.getInstance().isFollowed(20001));
        assertEquals(follows, userInfo(10001).get("followNum").getAsInt());
    }

    @Test
    public void theGuardsOfTheAnchorLoadAndTheFansGiftAsksToJoinHisFansGroup() {
        Rooms.signIn("10003");
        room = Rooms.enter(RoomActivity.getIntent(Screens.app(), anchor(620001, 20001)));
        TopLayerFragment top = overlay();
        // The first guard's id is kept, and the guards are known to the room.
        Screens.await(() -> top.firstGuardIdx == 10001 && GiftManager.getInstance().getGiftList().size() > 3);
        assertTrue(GuardManager.getInstance().isGuard(10002));

        top.requireView().findViewById(R.id.iv_gift).performClick();
        pickGift(top, 3);
        top.giftPanel.findViewById(R.id.btn_send_gift).performClick();
        // This dialog lives in the activity's fragment manager, not the overlay's child manager.
        confirm(dialog(room.get().getSupportFragmentManager(), JoinFansGroupDF.class));
        // The fans screen receives the anchor's id as "anchorIdx"; the default 0 would mean the
        // extra is missing.
        assertEquals(20001, Screens.follow(FansGuardActivity.class).getIntent().getIntExtra("anchorIdx", 0));
    }

    @Test
    public void theGuardListOfAnAnchorNobodyGuardsIsRefusedWith106WhoseMessageShows() {
        Rooms.signIn("10001");
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        // Entering the room is enough: the guard request is refused, and its message is shown as a
        // toast.
        Screens.await(() -> "该主播还没有守护".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aGuardListThatFailsWithNoServerCodeShowsItsError() {
        Rooms.signIn("10001");
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        Screens.await(() -> "该主播还没有守护".equals(ShadowToast.getTextOfLatestToast()));
        // Saved so it can be restored in finally; otherwise later tests would keep the broken
        // server address.
        String server = System.getProperty("happy.server");
        try {
            // A server without the page: the request fails with a message that is no server code.
            System.setProperty("happy.server", server + "gone/");
            // Called directly to repeat the guard request against the changed address.
            overlay().loadAnchorInfo();
            Screens.await(() -> ShadowToast.showedToast("服务器错误(404)"));
        } finally {
            System.setProperty("happy.server", server);
        }
    }

    @Test
    public void theSideMenuOpensTheStickersAndTheTaskDialogLeadsToRecharge() {
        Rooms.signIn("10001");
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        TopLayerFragment top = overlay();
        View screen = top.requireView();
        Screens.await(User.get()::isBindPhone);

        // The menu takes the place of the chat and the bar until it closes.
        screen.findViewById(R.id.iv_more).performClick();
        assertTrue(top.sideMenuPopup.isShowing());
        // Neither the bottom bar nor the chat may show while the menu is open.
        assertFalse(screen.findViewById(R.id.layout_bottom_bar).isShown() || screen.findViewById(R.id.rv_chat).isShown());
        top.sideMenuPopup.dismiss();
        assertTrue(screen.findViewById(R.id.layout_bottom_bar).isShown() && screen.findViewById(R.id.rv_chat).isShown());
        screen.findViewById(R.id.iv_more).performClick();
        // The menu is opened again after the dismiss, because tapping the sticker entry needs it
        // showing.
        assertEquals(View.VISIBLE, top.sideMenuPopup.getContentView().findViewById(R.id.menu_star).getVisibility());
        top.sideMenuPopup.getContentView().findViewById(R.id.menu_sticker).performClick();
        assertFalse(top.sideMenuPopup.isShowing());
        // Unlike the other dialogs, the sticker template dialog is in the overlay's parent
        // fragment manager.
        choose(dialog(top.getParentFragmentManager(), StickerTemplateDF.class), "脸部贴纸");
        // Choosing the face sticker shows its icon and hides the red reminder on the more button.
        assertTrue(screen.findViewById(R.id.iv_face_sticker).isShown());
        assertFalse(screen.findViewById(R.id.iv_more_remind).isShown());

        screen.findViewById(R.id.iv_task).performClick();
        choose(dialog(top.getChildFragmentManager(), TaskTotalDialogFragment.class), "首次充值");
        // Choosing first recharge in the task dialog must open the web recharge dialog in the same
        // child manager.
        dialog(top.getChildFragmentManager(), WebRechargeDialogFragment.class);
    }

    @Test
    public void aTouristIsGuidedToBindAfterHalfAMinuteAndPokedToFollowAfterOneWhichTheServerRefuses() {
        // Restores a tourist session; the await confirms the user is a tourist with a register
        // coin before entering.
        LoginManager.restore();
        Screens.await(() -> User.get().isTourist() && User.get().getRegisterCoin() > 0);
        room = Rooms.enter(Rooms.tapHotAnchor(0));
        TopLayerFragment top = overlay();
        FragmentManager dialogs = top.getChildFragmentManager();
        // At 29 seconds no guide has appeared; 2 more seconds, 31 in all, shows it. 30 more, 61 in
        // all, brings the poke to follow.
        idle(Duration.ofSeconds(29));
        // Looks the dialog up by the same simple-name tag that dialog() relies on.
        assertEquals(null, dialogs.findFragmentByTag(TouristGuideDialogFragment.class.getSimpleName()));
        idle(Duration.ofSeconds(2));
        dialog(dialogs, TouristGuideDialogFragment.class);
        idle(Duration.ofSeconds(30));
        confirm(dialog(dialogs, PokeAnchorDF.class));
        // The server refuses the follow, so the failure toast shows and the anchor stays
        // unfollowed.
        Screens.await(() -> "关注失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AnchorManager.getInstance().isFollowed(20035));
    }

    @Test
    public void aLotteryRoundIsJoinedWithItsGiftAndItsDrawNamesTheWinner() {
        Rooms.signIn("10001");
        room = Rooms.enter(RoomActivity.getIntent(Screens.app(), anchor(620011, 20011)));
        TopLayerFragment top = overlay();
        View lottery = top.requireView().findViewById(R.id.iv_lottery);
        // The join dialog names the round's gift, so gift 2 must be loaded as well as the lottery
        // icon shown.
        Screens.await(() -> lottery.isShown() && GiftManager.getInstance().getGift(2) != null);
        lottery.performClick();
        Dialog join = dialog(top.getChildFragmentManager(), JoinLotteryDialogFragment.class);
        // The first row of the join dialog gives the gift to send and the number of winners.
        assertEquals("送 棒棒糖 参与，1 人中奖", ((AlertDialog) join).getListView().getAdapter().getItem(0).toString());
        confirm(join);
        // The winner message is searched in the whole window, beyond the overlay's own views.
        View screen = room.get().getWindow().getDecorView();
        Screens.await(() -> Screens.texts(screen).contains("恭喜快乐星球在奶茶续命的抽奖中中奖"));
        dialog(top.getChildFragmentManager(), DrawLotteryDialogFragment.class);
        // After the draw, the lottery icon is hidden.
        assertFalse(lottery.isShown());
    }

    private TopLayerFragment overlay() {
        // Only valid once a room has been entered, since it starts from the room activity.
        return room.get().getLiveBroadcastFragment().getMainDialogFragment().getTopLayerFragment();
    }

    /**
     * Sets only room id, server 1 and user idx, which is all these tests give
     * RoomActivity.getIntent.
     */
    private static Anchor anchor(int roomId, int userIdx) {
        Anchor anchor = new Anchor();
        anchor.setRoomId(roomId);
        anchor.setServerId(1);
        anchor.setUserIdx(userIdx);
        return anchor;
    }

    /** Taps the gift at this place of the open gift panel. */
    private static void pickGift(TopLayerFragment top, int position) {
        RecyclerView list = top.giftPanel.findViewById(R.id.rv_gifts);
        // The list is not laid out on its own in these tests. Measuring and laying it out at
        // exactly 1080 by 2000 binds view holders; without that, findViewHolderForAdapterPosition
        // finds no holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The dialog of the room's dialog fragment of this class once it shows. */
    private static Dialog dialog(FragmentManager manager, Class<? extends DialogFragment> type) {
        // Depends on every dialog fragment being added with its simple class name as its tag.
        String tag = type.getSimpleName();
        // All three checks are needed, because the fragment can be added before its dialog exists,
        // and the dialog can exist before it shows.
        Screens.await(() -> manager.findFragmentByTag(tag) != null
                && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null
                && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog().isShowing());
        return ((DialogFragment) manager.findFragmentByTag(tag)).getDialog();
    }

    private static void confirm(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work that the click posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void choose(Dialog dialog, String item) {
        // Items are matched by the text of their toString, and the first exact match is clicked.
        ListView list = ((AlertDialog) dialog).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                // Passes no view, with the position and the id both set to the index.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row matched, so a missing option fails the test.
        fail("no " + item + " in the dialog");
    }

    /** Lets this much time pass on the main looper, as a user waiting in the room. */
    private static void idle(Duration time) {
        // Advances the looper's clock by this duration and runs tasks due within it, which fires
        // dialogs posted with delays.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The server's record of the user. */
    private static JsonObject userInfo(int userid) {
        // Blocks the test thread until the server answers with the user's record as JSON.
        return RequestUtils.create(UrlBuilder.buildUrl("/living/UserInfo")).add("useridx", userid)
                .asClass(JsonObject.class).blockingFirst();
    }
}
