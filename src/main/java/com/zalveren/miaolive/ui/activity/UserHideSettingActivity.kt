/*
 * Shows two switches, one for hiding on entering a room and one for hiding inside a room, starting
 * from the states stored on User, where any non-zero value counts as on. Flipping either switch
 * stores 1 or 0 on User and sends message 1081 over BaseSocket with the user's idx, then the
 * room-hide flag, then the enter-hide flag. Each send carries both settings, reading the other one
 * from its switch.
 */
package com.zalveren.miaolive.ui.activity

import android.os.Bundle
import android.widget.CompoundButton
import com.zalveren.hz.paopao8.R
import com.zalveren.miaolive.databinding.ActivityUserHideSettingBinding
import com.zalveren.miaolive.model.User
import com.zalveren.miaolive.net.BaseSocket

class UserHideSettingActivity : BaseActivity() {

    private lateinit var binding: ActivityUserHideSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = bindingInflate(R.layout.activity_user_hide_setting)
        // The initial states are set before the listeners are attached, so opening the screen
        // sends nothing.
        binding.switchEnterHide.isChecked = User.get().enterHideState != 0
        binding.switchRoomHide.isChecked = User.get().roomHideState != 0
        setTitle(R.string.hide_setting)
        binding.switchRoomHide.setOnCheckedChangeListener { buttonView: CompoundButton?, isHide: Boolean ->
            val enterHide = binding.switchEnterHide.isChecked
            // The user keeps the sent state, so the screen opens with it next time.
            User.get().roomHideState = if (isHide) 1 else 0
            // Argument order is user idx, room-hide flag, enter-hide flag; the enter-hide listener
            // keeps the same order.
            BaseSocket.getInstance().sendMsg(
                1081, User.get().idx,
                if (isHide) 1 else 0,
                if (enterHide) 1 else 0
            )
        }
        binding.switchEnterHide.setOnCheckedChangeListener { buttonView: CompoundButton?, isHide: Boolean ->
            val roomHide = binding.switchRoomHide.isChecked
            // Stored the same way as the room-hide state, so the screen opens with it next time.
            User.get().enterHideState = if (isHide) 1 else 0
            BaseSocket.getInstance().sendMsg(
                1081, User.get().idx,
                if (roomHide) 1 else 0,
                if (isHide) 1 else 0
            )
        }
    }
}
