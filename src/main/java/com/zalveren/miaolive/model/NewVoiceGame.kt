/*
 * Parcelable voice-room game entry; every field except gameType has a default, so gameType must
 * always be given.
 */
package com.zalveren.miaolive.model

import android.os.Parcelable
import com.zalveren.miaolive.ui.voiceroom.fragment.GameFragment
import kotlinx.parcelize.Parcelize

@Parcelize
data class NewVoiceGame(var game_id: Int = -1,
                        var game_imgUrl: String = "",
                        var game_name: String = "",
                        var game_ratio: Double = 0.8,
                        var game_url: String = "",
                        var anchorIdx: Int = -1,
                        var isVoiceGame: Int = -1,
                        var gameType: GameFragment.GameType) : Parcelable {
    /**
     * Builds a game from its type alone, leaving id and indexes at -1, strings empty and ratio
     * 0.8.
     */
    constructor(type: GameFragment.GameType) : this(gameType = type)
}
