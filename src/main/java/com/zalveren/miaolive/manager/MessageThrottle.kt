/*
 * Limits how often a room user may send each message type. A send passes only when at least
 * throttleMillis have passed since that user's last passing send of that type, and the current
 * user always passes.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.User

class MessageThrottle {
    private val lastSendTimes = HashMap<String, Long>()

    companion object {
        private const val throttleMillis = 1000
        private val lazyInstance = lazy { MessageThrottle() }

        @JvmStatic
        fun getInstance(): MessageThrottle = lazyInstance.value
    }

    fun allowSend(roomUser: RoomUser, type: Int): Boolean {
        if (roomUser.idx == User.get().idx) {
            return true
        }
        val key = "" + roomUser.idx + type
        val lastSendTime = lastSendTimes[key]
        // 距离上次发送相隔 1000ms 以上
        if (lastSendTime == null || (System.currentTimeMillis() - lastSendTime) >= throttleMillis) {
            // Rejected calls leave the stored time unchanged, so sends at 0, 600 and 1000 ms give
            // pass, reject, pass.
            lastSendTimes[key] = System.currentTimeMillis()
            return true
        }
        return false
    }
}
