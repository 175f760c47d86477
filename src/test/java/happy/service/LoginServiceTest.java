/*
 * Starts LoginService directly with a User extra and action id 258, as the system would, and
 * collects the MessageEvents it posts on the default event bus. Each login clears the list and
 * waits for the first event, whose action id and code give the outcome. The saved login account
 * shows whether the account was kept.
 */
package happy.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import happy.Screens;
import happy.entity.MessageEvent;
import happy.entity.User;
import happy.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        Screens.startBackend();
        // Registered after startBackend, which replaces the default bus; registering first would
        // subscribe to the discarded bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private MessageEvent login(String account, String password) {
        User user = new User();
        user.login_account = account;
        user.password = password;
        // Cleared before the service starts, so only this login's events count.
        events.clear();
        Intent intent = new Intent(Screens.app(), LoginService.class).putExtra("user", user).putExtra("action_id", 258);
        Robolectric.buildService(LoginService.class, intent).create().startCommand(0, 1);
        Screens.await(() -> !events.isEmpty());
        return events.get(0);
    }

    @Test
    public void logsInInTheBackgroundAndSavesTheAccount() {
        MessageEvent event = login("10002", "654321");
        assertEquals(258, event.getActionId());
        assertEquals(1, event.getCode());
        assertEquals("10002", PreferenceUtil.getString(Screens.app(), "USER", "login_account", ""));
    }

    @Test
    public void reportsAWrongPasswordWithCodeNine() {
        assertEquals(9, login("10002", "000000").getCode());
        // The read returns an empty string both when the key was never written and when it was
        // written empty.
        assertEquals("", PreferenceUtil.getString(Screens.app(), "USER", "login_account", ""));
    }
}
