/*
 * Keeps the voice-room expression list fetched from LiveApi and turns an Emoji sent by a room user
 * into a Chat line. The list is first loaded when the lazily built singleton is created, and is
 * refilled on each loadVoiceExpressions call. createChat looks the emoji up by id in that list,
 * picks its animation from the expression's svga entries, and copies the sender's profile onto the
 * chat.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.EmojiBean
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.net.LiveApi
import com.zalveren.miaolive.ui.voiceroom.model.Emoji
import com.zalveren.miaolive.util.launchInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.rx3.awaitFirst

class EmojiManager private constructor() : CoroutineScope by MainScope() {
    var emojiList: MutableList<EmojiBean> = mutableListOf()

    init {
        // Until this fetch completes the list is empty, so createChat returns null for every
        // emoji.
        loadVoiceExpressions()
    }

    private fun findEmojiBean(emoId: Int): EmojiBean? {
        return emojiList.find { it.id == emoId }
    }

    fun createChat(emoji: Emoji, user: RoomUser?): Chat? {
        // Null when there is no user or no loaded expression has the emoji's id.
        return if (user == null) null else findEmojiBean(emoji.emoId)?.let {
            val svga = it.svga
            if (svga.isNotEmpty())
                // Types 1 and 3 always take the first animation. Other types index by the first
                // count: nums[0] = 2 with three entries takes svga[2]. With only two entries
                // emojiSvga is left unchanged.
                if (emoji.type == 3 || emoji.type==1) {
                    emoji.emojiSvga = svga[0]
                } else {
                    val count = emoji.nums[0]
                    if (svga.size > count) emoji.emojiSvga = svga[count]
                }
            val chat = Chat()
            chat.emoji = emoji
            // The line's text names the expression.
            chat.content = "[${it.name}]"
            chat.type = 290
            chat.fromUserName = user.nickname
            chat.fromHead = user.photo
            chat.fromUserIdx = user.idx
            chat.fromSex = user.sex
            chat.fromLevel = user.level
            chat.fromGrandLevel = user.grandLevel
            // Fan group fields are copied only for fansStatus 1.
            if (emoji.fansStatus == 1) {
                chat.fansStatus = emoji.fansStatus
                chat.flag = emoji.flag
                chat.groupName = emoji.groupName
            }
            chat.toUserName = emoji.toUserName
            chat.setnChannelType(emoji.nChannelType)
            chat
        }
    }

    companion object {
        private val lazyInstance: EmojiManager by lazy { EmojiManager() }

        @JvmStatic
        fun getInstance(): EmojiManager = lazyInstance
    }

    fun loadVoiceExpressions() {
        launchInScope(false) {
            val expressions = LiveApi.getVoiceExpression().awaitFirst()
            // Clearing happens only after the response arrives, so the old list stays in use while
            // the request is pending.
            emojiList.clear()
            emojiList.addAll(expressions)
        }
    }
}
