/*
 * Robolectric tests of the live push settings screen for user 20040. The screen lists followed
 * anchors 20 per page under a master switch, and the tests check that the master switch and each
 * anchor's switch are sent to the server and still hold when the screen is opened again. open()
 * rebuilds the screen and rebinds the list and master switch fields each time.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.hz.paopao8.R;
import com.zalveren.miaolive.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class LivePushSettingActivityTest {
    /**
     * Rebound by every open() call to the newest screen's views.
     */
    private RecyclerView list;
    private CheckBox all;

    @Before
    public void setUp() {
        Screens.startBackend();
    }

    /** As user 20040, who follows 22 anchors of the stand-in: the first page shows 20. */
    private void open() {
        // Sets the user id directly instead of signing in.
        User.get().setIdx(20040);
        LivePushSettingActivity screen = Screens.show(LivePushSettingActivity.class,
                new Intent(Screens.app(), LivePushSettingActivity.class));
        list = screen.findViewById(R.id.refresh_view);
        all = screen.findViewById(R.id.cb_all_on);
        Screens.await(() -> list.getAdapter().getItemCount() == 20);
    }

    private CheckBox row(int position) {
        // Child index equals adapter position only while the list is at its top, which holds right
        // after open().
        return list.getChildAt(position).findViewById(R.id.cb_push);
    }

    @Test
    public void listsFollowedAnchorsPageByPageUnderASavedMasterSwitch() {
        open();
        assertTrue(all.isChecked());
        // Scrolling to the end loads the second page, bringing the 22 follows into the list.
        list.scrollBy(0, 100000);
        Screens.await(() -> list.getAdapter().getItemCount() == 22);
        // Remembered so that only requests sent after the master switch tap are searched.
        int sent = Screens.backendRequests().size();
        all.performClick();
        // Turning the master switch off disables and unchecks the rows and sends a request whose
        // path contains "room/1082".
        Screens.await(() -> !row(0).isEnabled() && !row(0).isChecked()
                && Screens.backendRequests().subList(sent, Screens.backendRequests().size()).contains("room/1082"));
        // Reopening shows the saved master state: off, with the rows disabled.
        open();
        assertFalse(all.isChecked());
        assertFalse(row(0).isEnabled());
        all.performClick();
        // Turning the master switch back on enables and checks the rows again.
        Screens.await(() -> row(0).isEnabled() && row(0).isChecked());
    }

    @Test
    public void anAnchorsOwnSwitchIsSaved() {
        open();
        row(1).performClick();
        Screens.await(() -> Screens.backendRequests().stream()
                .anyMatch(r -> r.contains("ChangePushSwitch?useridx=20040&anchoridx=20002&flag=0")));
        open();
        // After reopening, only the tapped anchor is off; the first stays on.
        assertTrue(row(0).isChecked());
        assertFalse(row(1).isChecked());
        // Tapping the checkbox again checks it, turning that anchor's switch back on.
        row(1).performClick();
    }
}
