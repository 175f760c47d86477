package com.zalveren.miaolive.ui.fragment.roomGame;

import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * The voice room's running-game dialog; the room closes it when the user cannot join.
 */
public class VoiceGameDF extends BaseDialogFragment {
}
