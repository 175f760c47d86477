/*
 * Sends screen broadcasts through the app and reads the isLock preference after each one. The
 * default passed to each read is the opposite of the expected value, so a missing value fails.
 */
package happy.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import happy.Screens;
import happy.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class ScreenBroadcastReceiverTest {

    private void broadcast(String action) {
        Screens.app().sendBroadcast(new Intent(action));
        // Idles the main looper once so the broadcast is delivered before the check.
        Screens.await(() -> true);
    }

    @Test
    public void locksOnScreenOffAndUnlocksOnlyWhenTheUserIsPresent() {
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertTrue(PreferenceUtil.getBoolean(Screens.app(), "isLock", false));
        broadcast(Intent.ACTION_SCREEN_ON);
        assertTrue(PreferenceUtil.getBoolean(Screens.app(), "isLock", false));
        broadcast(Intent.ACTION_USER_PRESENT);
        assertFalse(PreferenceUtil.getBoolean(Screens.app(), "isLock", true));
    }
}
