/*
 * Robolectric tests of three room rules. MmkvStore keeps typed values and takes over a value from
 * the default preferences. MessageThrottle lets the user's own messages through but refuses a
 * repeated type from another user. WeekStarManager finds week stars by user id.
 */
package com.zalveren.miaolive

import com.zalveren.miaolive.manager.MessageThrottle
import com.zalveren.miaolive.manager.WeekStarManager
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.model.WeekStar
import com.zalveren.miaolive.util.MmkvStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class RoomRulesTest {

    /** A phone whose preferences hold a value from before the store, which the app opens as it starts. */
    class AppWithPreferences : happy.application.AppStatus() {
        /**
         * Writes to the default preferences before super.onCreate, so the value exists before the
         * application starts.
         */
        override fun onCreate() {
            // commit writes synchronously, unlike apply, so the entry is on disk before
            // super.onCreate runs.
            androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
                .edit().putString("font_size_new", "18").commit()
            super.onCreate()
        }
    }

    // A sandbox of its own, as a fresh process: the store imports the preferences on its first use only.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = AppWithPreferences::class)
    fun storeKeepsTypedValuesAndImportsDefaultPreferences() {
        MmkvStore.putLong("enter_room_time", 42L)
        assertEquals(42L, MmkvStore.getLong("enter_room_time", 0L))
        assertEquals("18", MmkvStore.getString("font_size_new", null))
        // The key holds a long, and the test expects getInt to return the default 7 for it.
        assertEquals(7, MmkvStore.getInt("enter_room_time", 7))
    }

    @Test
    fun throttlePassesOwnMessagesAndHoldsOthersForASecond() {
        // User 1 is the signed-in user, so messages from roomUser(1) count as his own and both
        // pass.
        User.get().idx = 1
        val throttle = MessageThrottle.getInstance()
        assertTrue(throttle.allowSend(roomUser(1), 3))
        assertTrue(throttle.allowSend(roomUser(1), 3))
        assertTrue(throttle.allowSend(roomUser(2), 3))
        // A second type-3 message from user 2 right after the first is refused, while type 4 from
        // the same user still passes.
        assertFalse(throttle.allowSend(roomUser(2), 3))
        assertTrue(throttle.allowSend(roomUser(2), 4))
    }

    private fun roomUser(idx: Int) = RoomUser().apply { this.idx = idx }

    @Test
    fun weekStarIsFoundByUserId() {
        // WeekStar(5) and WeekStar(9) make ids 5 and 9 week stars, so 9 is found and 6 is not.
        WeekStarManager.instance.weekStars = listOf(WeekStar(5), WeekStar(9))
        assertTrue(WeekStarManager.instance.hasWeekStar(9))
        assertFalse(WeekStarManager.instance.hasWeekStar(6))
    }
}
