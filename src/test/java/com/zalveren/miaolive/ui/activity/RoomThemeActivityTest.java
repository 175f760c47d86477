/*
 * A single test of the room theme list: opened with currentId 2, it shows the four themes with the
 * second one checked, and after the fourth is tapped and back pressed it finishes with RESULT_OK,
 * theme 4 and the name 海边.
 */
package com.zalveren.miaolive.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.zalveren.hz.paopao8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class RoomThemeActivityTest {

    @Test
    public void listsTheThemesWithTheCurrentOneCheckedAndHandsBackThePick() {
        RoomThemeActivity screen = Screens.show(RoomThemeActivity.class,
                new Intent(Screens.app(), RoomThemeActivity.class).putExtra("currentId", 2));
        ListView themes = screen.findViewById(R.id.theme_list);
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("默认\n星空\n花园\n海边\n选择房间主题"));
        // In this list, theme ids run one above list positions: currentId 2 checks position 1, and
        // tapping position 3 returns theme 4.
        assertEquals(1, themes.getCheckedItemPosition());
        shadowOf(themes).performItemClick(3);
        // Leaving by back is what hands the pick to the result intent.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(4, shadowOf(screen).getResultIntent().getIntExtra("theme", 0));
        assertEquals("海边", shadowOf(screen).getResultIntent().getStringExtra("themeName"));
    }
}
