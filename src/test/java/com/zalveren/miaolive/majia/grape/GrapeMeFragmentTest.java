/*
 * Robolectric tests of the me tab in GrapeHostActivity. For a signed-in user, it checks the
 * profile texts and the screen that each entry and menu row starts. For a tourist, it checks that
 * the title is hidden and that recharging asks to bind instead of starting a screen. Screen starts
 * are read back from Screens.nextStarted.
 */
package com.zalveren.miaolive.majia.grape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.MeFansActivity;
import com.zalveren.miaolive.ui.activity.MeFollowActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fansgroup.FansGuardActivity;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import happy.Screens;
import happy.ui.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class GrapeMeFragmentTest {

    @Before
    public void setUp() {
        Screens.startBackend();
    }

    /**
     * Opens the me tab without signing in, which the tourist test relies on.
     */
    private static GrapeHostActivity me() {
        GrapeHostActivity host = Screens.show(GrapeHostActivity.class, new Intent(Screens.app(), GrapeHostActivity.class));
        host.findViewById(R.id.tab_me).performClick();
        Screens.await(() -> true);
        return host;
    }

    /** Taps the view and answers the screen it asks for. */
    private static String opened(View view) {
        view.performClick();
        // Gives the class name of the activity the tap started; if nothing started, there is no
        // component and this line throws.
        return Screens.nextStarted().getComponent().getClassName();
    }

    @Test
    public void meShowsTheUsersProfileAndEachEntryOpensItsScreen() {
        MainActivityTest.signIn("10001", "123456");
        GrapeHostActivity host = Screens.show(GrapeHostActivity.class, new Intent(Screens.app(), GrapeHostActivity.class));
        // Waits for the user's record before opening the tab, so the profile shows the loaded
        // nickname and not a placeholder.
        Screens.await(() -> User.get().getIdx() == 10001 && "快乐星球".equals(User.get().getNickname()));
        host.findViewById(R.id.tab_me).performClick();
        Screens.await(() -> true);
        String texts = Screens.texts(host.findViewById(R.id.grape_container));
        // The texts are passed as the message so that a failure shows what was on screen.
        assertTrue(texts, texts.startsWith("快乐星球\nLv.12 · 210\n") && texts.contains("ID：\n10001\n"));
        assertTrue(texts, texts.contains("6\n关注\n0\n粉丝\n"));
        assertEquals(MeFollowActivity.class.getName(), opened(host.findViewById(R.id.tv_user_follow)));
        assertEquals(MeFansActivity.class.getName(), opened(host.findViewById(R.id.tv_user_fans)));
        assertEquals(RechargeH5Activity.class.getName(), opened(host.findViewById(R.id.user_cash_layout)));
        assertEquals(EditProfileActivity.class.getName(), opened(host.findViewById(R.id.iv_edit_profile)));
        RecyclerView menu = host.findViewById(R.id.rv_menu);
        // The six rows in order; taps below use child indexes 0, 1, 2, 4 and 5, which depend on
        // all six being laid out.
        assertEquals("会员特权\n粉丝团守护\n我的等级\n加入喵播\n直播间管理\n设置\n", Screens.texts(menu));
        assertEquals(WebActivity.class.getName(), opened(menu.getChildAt(0)));
        assertEquals(FansGuardActivity.class.getName(), opened(menu.getChildAt(1)));
        assertEquals(WebActivity.class.getName(), opened(menu.getChildAt(2)));
        assertEquals(LiveRoomManagerActivity.class.getName(), opened(menu.getChildAt(4)));
        assertEquals(SettingActivity.class.getName(), opened(menu.getChildAt(5)));
        // Settings is shown directly to check its title.
        SettingActivity setting = Screens.show(SettingActivity.class, new Intent(Screens.app(), SettingActivity.class));
        assertEquals("设置", setting.getTitle().toString());
    }

    @Test
    public void aTouristSeesTheTabAndIsAskedToSignInBeforeRecharging() {
        GrapeHostActivity host = me();
        // The tourist's user center has no title or label.
        Screens.await(() -> host.findViewById(R.id.iv_user_title).getVisibility() == View.GONE);
        assertTrue(Screens.texts(host.findViewById(R.id.grape_container)).contains("设置"));
        host.findViewById(R.id.user_cash_layout).performClick();
        // The bind dialog is added to the host's manager under its class name as a literal tag.
        Screens.await(() -> host.getSupportFragmentManager().findFragmentByTag("TouristBindDialogFragment") != null);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("TouristBindDialogFragment") instanceof TouristBindDialogFragment);
        // No activity is started, so recharging waits for binding.
        assertNull(Screens.nextStarted());
    }
}
