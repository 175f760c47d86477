package happy.tracker;

import com.umeng.analytics.MobclickAgent;

import happy.application.AppStatus;

/**
 * Counts a numbered app event (1 start, 6 exit, 8 exit from home) in the analytics.
 */
public class EventTracker {
    public static void track(int eventId) {
        MobclickAgent.onEvent(AppStatus.instance, "event_" + eventId);
    }
}
