/*
 * Robolectric tests of GoogleRechargeActivity against the backend that Screens.startBackend
 * starts. Each test signs in a user, opens the screen, and checks the toast, the backend's request
 * log and the coins the server reports. Two tests install PlayStandIn's shadows so that
 * PlayStandIn answers billing, and one runs without them.
 */
package com.zalveren.miaolive.googleRecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tg.base.utils.RequestUtils;
import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.util.UrlBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import happy.Screens;
import happy.ui.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class GoogleRechargeActivityTest {

    @Before
    public void setUp() {
        Screens.startBackend();
    }

    @After
    public void tearDown() {
        // paid is static and seen by later tests, so it is set back to unpaid after each test.
        PlayStandIn.paid = false;
    }

    /** The signed-in room user (as the grape host restores it) opens the recharge screen. */
    private static GoogleRechargeActivity open(String account, String password) {
        MainActivityTest.signIn(account, password);
        LoginManager.restore();
        return Screens.show(GoogleRechargeActivity.class, new Intent(Screens.app(), GoogleRechargeActivity.class));
    }

    /** Taps the first package once the list shows the store's prices. */
    private static void buyFirst(GoogleRechargeActivity screen) {
        RecyclerView list = screen.findViewById(R.id.money_recycler_view);
        // Three children are expected for the three coin packages. The first texts match
        // PlayStandIn's prices: NT$30 for coin_60, then NT$150 for coin_300.
        Screens.await(() -> list.getChildCount() == 3);
        assertTrue(Screens.texts(list).startsWith("NT$30\nNT$30\nNT$150\n"));
        list.getChildAt(0).performClick();
    }

    /** The coins the server keeps for the user. */
    private static long coins(int userid) {
        // Queries /living/UserInfo for the user, blocks for the first reply and reads its cash
        // field as the coin count.
        return RequestUtils.create(UrlBuilder.buildUrl("/living/UserInfo")).add("useridx", userid)
                .asClass(JsonObject.class).blockingFirst().get("cash").getAsLong();
    }

    @Test
    @Config(shadows = {PlayStandIn.Services.class, PlayStandIn.Billing.class})
    public void aPackageIsOrderedAndThePurchaseEndsUnpaid() {
        long before = coins(10003);
        buyFirst(open("10003", "888888"));
        // The unpaid flow returns BILLING_UNAVAILABLE with this message, and the screen is
        // expected to show it as a toast.
        Screens.await(() -> "Billing service unavailable on device.".equals(ShadowToast.getTextOfLatestToast()));
        // An order for coin_60 with cash 6 is still created on the backend. No NotifyGooglePay
        // follows, and the coins stay the same.
        assertTrue(Screens.backendRequests().contains("/living/CreateGooglePayOrder?useridx=10003&cash=6&channel=coin_60"));
        assertFalse(Screens.backendRequests().toString().contains("NotifyGooglePay?useridx=10003"));
        assertEquals(before, coins(10003));
    }

    @Test
    @Config(shadows = {PlayStandIn.Services.class, PlayStandIn.Billing.class})
    public void aPaidPurchaseIsVerifiedConsumedAndCredited() {
        PlayStandIn.paid = true;
        long before = coins(10002);
        buyFirst(open("10002", "654321"));
        // With paid set, the purchase reaches the listener. The test waits for the success toast
        // and one consumed token, then checks that 60 coins were added.
        Screens.await(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.await(() -> PlayStandIn.consumed.size() == 1);
        assertEquals(before + 60, coins(10002));
    }

    @Test
    public void withoutPlayServicesNothingIsListed() {
        // Without the Services shadow, the test expects the Play services toast, an empty list and
        // no /Pay/Index request.
        GoogleRechargeActivity screen = open("10003", "888888");
        assertEquals("Google Play 服务不可用", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.money_recycler_view)).getAdapter().getItemCount());
        assertFalse(Screens.backendRequests().toString().contains("/Pay/Index"));
    }
}
