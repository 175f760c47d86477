/*
 * Robolectric tests that pay through the recharge web page by calling the page's "android"
 * JavaScript object directly, against the backend that Screens starts. Between setUp and tearDown
 * the test is registered on the default EventBus. It collects the order from each EventOrder and
 * each EventPayResult into events, in arrival order, so assertions read the order at index 0 and
 * any pay result at index 1. page() signs in, opens the screen and checks the loaded URL before it
 * hands back the interface object.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.zalveren.miaolive.manager.LoginManager;
import com.zalveren.miaolive.model.OrderAlipay;
import com.zalveren.miaolive.model.OrderWeixin;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import happy.Screens;
import happy.ui.MainActivityTest;

@RunWith(RobolectricTestRunner.class)
public class RechargeH5ActivityTest {
    /**
     * Filled only by the two subscribers, in the order the events are posted; a test that expects
     * no pay result checks the size as well as the contents.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void setUp() {
        Screens.startBackend();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus is shared by every test in the process, so without this a finished
        // test instance would go on collecting another test's events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EventOrder order) {
        // Keeps the order payload rather than the event, which is why tests cast index 0 straight
        // to OrderAlipay or OrderWeixin.
        events.add(order.getOrder());
    }

    @Subscribe
    public void onEvent(EventPayResult result) {
        events.add(result);
    }

    /** The recharge page the signed-in user opens, and the "android" object it pays through. */
    private static RechargeH5Activity page() {
        MainActivityTest.signIn("10001", "123456");
        LoginManager.restore();
        RechargeH5Activity screen = Screens.show(RechargeH5Activity.class, RechargeH5Activity.getIntent(Screens.app()));
        // The WebView is taken as the first child of the content frame, so the activity must put
        // the web view there directly.
        WebView web = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/H5/web_recharge?useridx=10001"));
        // The object registered as "android" is the activity itself, so the cast returns the page
        // that pay is called on.
        return (RechargeH5Activity) shadowOf(web).getJavascriptInterface("android");
    }

    @Test
    public void alipayPaysTheServersOrderAndReportsItUnpaid() {
        // The arguments map onto the request checked below: "ALIPAY", 2, 1 gives
        // productId=2&productNum=1&payType=ALIPAY.
        page().pay("ALIPAY", 2, 1);
        Screens.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // List.contains compares whole strings, so the recorded request must equal this path and
        // query exactly.
        assertTrue(Screens.backendRequests().contains("/living/RequestOrder?useridx=10001&productId=2&productNum=1&payType=ALIPAY"));
        assertEquals("30", ((OrderAlipay) events.get(0)).getPrice());
        assertFalse(((EventPayResult) events.get(1)).isSuccess());
    }

    @Test
    public void weChatPayIsRefusedWhenWeChatIsNotInstalled() {
        page().pay("WEIXIN", 1, 1);
        // WeChat pay ends at the SDK's signature check, which is seen only in its log, so the test
        // waits on that log line rather than on a toast.
        Screens.await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq failed for wechat app signature check failed")));
        assertTrue(((OrderWeixin) events.get(0)).getPayId().matches("\\d+"));
        // Only the order was posted, and no pay result followed it.
        assertEquals(1, events.size());
    }
}
