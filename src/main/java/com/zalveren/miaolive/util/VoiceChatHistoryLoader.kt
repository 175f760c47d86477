/*
 * Loads stored voice-room channel chat from LiveApi and replays it into a room's chat list.
 * loadVoiceChatHistory walks the jianghu list first and then the world list, tags each record with
 * a channel type, and hands it to addVoiceChatLog. addVoiceChatLog turns the record into a text or
 * emoji Chat. A chat reaches the PublicMessageHelper only after RoomViewModel.addChat accepts it.
 */
package com.zalveren.miaolive.util

import com.zalveren.miaolive.manager.EmojiManager
import com.zalveren.miaolive.model.Chat
import com.zalveren.miaolive.model.RoomUser
import com.zalveren.miaolive.model.VoiceChatChannelHistory
import com.zalveren.miaolive.net.LiveApi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.zalveren.miaolive.ui.controller.PublicMessageHelper
import com.zalveren.miaolive.ui.voiceroom.model.Emoji
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel

/**
 * 语音房聊天频道的历史记录加载工具类
 */
object VoiceChatHistoryLoader {

    fun loadVoiceChatHistory(room: RoomViewModel, publicMessageHelper: PublicMessageHelper) {
        // Results are observed on the main thread, so the room model and the helper are only
        // touched there. The error consumer is empty, so a failed request adds nothing and reports
        // nothing.
        LiveApi.getVoiceChatLog()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ voiceChatChannelHistory: VoiceChatChannelHistory ->
                if (voiceChatChannelHistory.voice_chat_log_jianghu != null
                    && voiceChatChannelHistory.voice_chat_log_jianghu.size > 0
                ) {
                    for (logBean in voiceChatChannelHistory.voice_chat_log_jianghu) {
                        // 频道类型不是3或4的记录按所在列表归类
                        if (logBean.chatType == null
                            || logBean.chatType != 3
                        ) if (logBean.chatType == null
                            || logBean.chatType != 4
                        ) logBean.chatType = 3

                        addVoiceChatLog(room, logBean, publicMessageHelper)
                    }
                }

                // World records are processed after all jianghu records, so they are added to the
                // room after them.
                if (voiceChatChannelHistory.voice_chat_log_world != null
                    && voiceChatChannelHistory.voice_chat_log_world.size > 0
                ) {
                    for (logBean in voiceChatChannelHistory.voice_chat_log_world) {
                        // Same normalization as above, but untagged world records become 4; a
                        // world record already tagged 3 stays 3 and is later built as a
                        // jianghu-type chat.
                        if (logBean.chatType == null
                            || logBean.chatType != 3
                        ) if (logBean.chatType == null
                            || logBean.chatType != 4
                        ) logBean.chatType = 4
                        addVoiceChatLog(room, logBean, publicMessageHelper)
                    }
                }
            }, { })
    }

    private fun addVoiceChatLog(
        model: RoomViewModel,
        bean: VoiceChatChannelHistory.VoiceChatLogBean,
        publicMessageHelper: PublicMessageHelper?,
    ) {
        var chat = Chat()
        chat.fromUserIdx = bean.fromIdx.toInt()
        chat.fromPlat = bean.fromPlat.toInt()
        chat.fromLevel = bean.level.toInt()
        chat.fromGrandLevel = bean.gradeLevel.toInt()
        chat.fromSex = bean.sex.toInt()
        chat.fromUserName = bean.fromNickName
        chat.content = bean.content
        chat.time = DateUtil.formatTime(bean.time)
        // Any chatType other than 3, including null and 4, gives type 304; only 3 gives 297. For
        // example, a world record normalized to 4 becomes 304.
        if (bean.chatType == null || bean.chatType != 3) {
            chat.type = 304
        } else {
            chat.type = 297
        }

        // A null or non-zero msgType is treated as an emoji and overrides the type set above with
        // 290.
        if (bean.msgType == null || bean.msgType != 0) {
            chat.type = 290
            chat.emoji = Emoji("")
            chat.emoji.emoId = bean.emoId.toInt()
            // The emoji channel type follows the text rule: 1 for chatType 3 and 2 for anything
            // else, set on both the emoji and the chat.
            if (bean.chatType == null || bean.chatType != 3) {
                chat.emoji.nChannelType = 2
                chat.setnChannelType(2)
            } else {
                chat.emoji.nChannelType = 1
                chat.setnChannelType(1)
            }
            // Builds the sender profile that createChat needs from the same record fields.
            val roomUser = RoomUser()
            roomUser.nickname = bean.fromNickName
            chat.content = bean.content
            roomUser.idx = bean.fromIdx.toInt()
            roomUser.sex = bean.sex.toInt()
            roomUser.level = bean.level.toInt()
            roomUser.grandLevel = bean.gradeLevel.toInt()
            val emojiChat = EmojiManager.getInstance().createChat(
                chat.emoji, roomUser
            )
            // If createChat returns null, the plain chat with type 290 is kept and shown.
            if (emojiChat != null) {
                // chat is reassigned, so the object added below is the one createChat built, not
                // the one filled in above.
                chat = emojiChat
            }
        }
        // The helper gets the chat only if addChat returns true, so anything the model rejects
        // never reaches the helper.
        if (model.addChat(chat)) {
            publicMessageHelper?.let {
                it.addChat(chat)
            }
        }
    }
}
