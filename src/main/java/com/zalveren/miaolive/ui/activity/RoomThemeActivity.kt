/*
 * Lets the user choose a room theme and returns the choice to the caller as an activity result.
 * onCreate binds the layout to RoomThemeVM and hands the view model this activity as its listener,
 * together with the current theme id from the "currentId" extra, or -1 when absent; a selection
 * comes back through itemClick.
 */
package com.zalveren.miaolive.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.app.ui.activity.TitleConfig
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.databinding.ActivityRoomThemeBinding
import com.zalveren.miaolive.ui.vm.RoomThemeVM

class RoomThemeActivity : BaseActivity(), RoomThemeVM.ThemeSelectListener {

    lateinit var model: RoomThemeVM

    companion object {
        /**
         * Request code available to callers that start this screen for a result.
         */
        const val REQUEST_CODE_THEME = 10000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityRoomThemeBinding = bindingInflate(R.layout.activity_room_theme)
        model = ViewModelProvider(this).get(RoomThemeVM::class.java)
        binding.setViewModel(model)
        model.bind(binding, this, intent.getIntExtra("currentId", -1))
    }

    override fun initTitle(): TitleConfig {
        return TitleConfig(R.string.room_theme_selector)
    }

    override fun itemClick(themeId: Int, name: String) {
        val intent = Intent()
        intent.putExtra("theme", themeId)
        intent.putExtra("themeName", name)
        // Only the result is set; the activity stays open, so a later tap replaces it and the
        // result set last is returned when the activity finishes.
        setResult(Activity.RESULT_OK, intent)
    }

}
