/*
 * Opens the chat room of a multi-user video room under Robolectric and checks how gifts are shown.
 * Each gift's line appears in the chat in the order it was sent, while a single animation overlay
 * plays the gifts in turn and removes itself once its queue is empty. enter is public so other
 * tests can reach the same room. until moves the main looper's clock forward in steps so that
 * timed animation steps can finish. gift and send pick gifts by their place in the list the
 * GiftManager has loaded, so both tests first wait for all six gifts.
 */
package com.zalveren.miaolive.ui.multiplayervideo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentManager;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrJoinHands;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class ChatRoomFragmentTest {

    @Before
    public void setUp() {
        // Started before each test, because entering the room and loading the gift list both ask
        // the backend.
        Screens.startBackend();
    }

    /** Enters the stand-in's chat room 740001 (owner 快乐星球, 10001) as the given user; the server greets him. */
    public static ChatRoomFragment enter(int user) {
        User.get().setIdx(user);
        // RoomActivity is opened for room 740001 on server 1, and the chat room fragment lives
        // inside it.
        RoomActivity room = Screens.show(RoomActivity.class,
                RoomActivity.getIntent(Screens.app(), 740001, 1, "快乐星球的聊天室", ""));
        // Both checks are needed: the fragment must be added before requireView can be called, and
        // the greeting line shows that the server has let the user in.
        Screens.await(() -> room.getChatRoomFragment().isAdded()
                && Screens.texts(room.getChatRoomFragment().requireView()).contains("，请文明聊天"));
        return room.getChatRoomFragment();
    }

    /** Runs the main looper, its clock going on, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        Screens.await(() -> {
            // Each step moves the clock 100 ms, so posted and delayed work such as an animation's
            // end can run; without it the condition would be checked against a clock that never
            // moves.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void giftsSentInTheRoomPlayInTurnOverItThenTheAnimationGoes() {
        ChatRoomFragment chat = enter(10002);
        // The gift list fills asynchronously, and the places used by send and gift assume all six
        // gifts are there.
        Screens.await(() -> GiftManager.getInstance().getGiftList().size() == 6);
        chat.requireView().findViewById(R.id.btn_gift).performClick();
        // The gift button opens a popup, found as the app's latest popup window.
        PopupWindow gifts = shadowOf(Screens.app()).getLatestPopupWindow();
        assertTrue(Screens.texts(gifts.getContentView()).contains("送给：快乐星球"));
        // Places 1 and 2 are 棒棒糖 and 跑车, which are the two lines expected below.
        send(gifts, 1);
        send(gifts, 2);
        FragmentManager overlay = chat.getChildFragmentManager();
        // The overlay fragment is added under its simple class name as its tag, which is how both
        // tests look it up.
        String tag = SVGAAnimVideoChatFragment.class.getSimpleName();
        until(() -> Screens.texts(chat.requireView()).contains("小橘子 送给 快乐星球 棒棒糖 x1"));
        until(() -> Screens.texts(chat.requireView()).contains("小橘子 送给 快乐星球 跑车 x1"));
        // Two gifts but one child: the second gift waits in the same overlay instead of adding
        // another one.
        assertEquals(1, ((ViewGroup) chat.requireView().findViewById(R.id.fl_gift_anim)).getChildCount());
        // Once its queue has played out, the overlay removes itself, leaving the container empty.
        until(() -> overlay.findFragmentByTag(tag) == null);
        assertEquals("", Screens.texts(chat.requireView().findViewById(R.id.fl_gift_anim)));
    }

    @Test
    public void entriesQueuedBeforeTheViewAndOneWithoutAnAnimationPlayInTurnThenTheAnimationGoes() {
        ChatRoomFragment chat = enter(10002);
        Screens.await(() -> GiftManager.getInstance().getGiftList().size() == 6);
        // Built with gift 1 as its first entry, before it is attached to anything.
        SVGAAnimVideoChatFragment anim = SVGAAnimVideoChatFragment.newInstance(gift(1), null, false, null, null);
        // Queued before the animation has a view: a join-hands entry without an animation, then a gift.
        anim.addGift(null, null, false, null, new MrJoinHands());
        anim.addGift(gift(2), null, false, null, null);
        // commitNow attaches the fragment at once, so the entries queued above are there when its
        // view is created.
        chat.getChildFragmentManager().beginTransaction().add(R.id.fl_gift_anim, anim, SVGAAnimVideoChatFragment.class.getSimpleName()).commitNow();
        until(() -> Screens.texts(chat.requireView()).contains("小橘子 送给 快乐星球 跑车 x1"));
        // After all three entries, including the one with no animation, the fragment removes
        // itself.
        until(() -> !anim.isAdded());
    }

    /** A copy of the gift at this place of the gift list, sent by 小橘子 to 快乐星球. */
    private static Gift gift(int place) {
        // The listed gift is only read: its id, name and animation are copied into a new Gift with
        // fixed sender and receiver names.
        Gift listed = GiftManager.getInstance().getGiftList().get(place);
        Gift gift = new Gift();
        gift.setGiftId(listed.getGiftId());
        gift.setName(listed.getName());
        gift.setGiftCartoon(listed.getGiftCartoon());
        gift.setFromName("小橘子");
        gift.setToName("快乐星球");
        return gift;
    }

    /** Picks the gift at this place of the dialog's list (玫瑰, 棒棒糖, 跑车, 粉丝灯牌, 盲盒, 烟花) and sends it. */
    private static void send(PopupWindow dialog, int gift) {
        ViewGroup gifts = dialog.getContentView().findViewById(R.id.rv_gifts);
        // Waits until at least three items are laid out, enough for the places 1 and 2 these tests
        // use.
        until(() -> gifts.getChildCount() >= 3);
        // The child index equals the list place only while the list is not scrolled.
        gifts.getChildAt(gift).performClick();
        dialog.getContentView().findViewById(R.id.btn_send_gift).performClick();
    }
}
