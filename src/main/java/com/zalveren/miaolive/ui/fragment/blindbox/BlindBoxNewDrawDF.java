package com.zalveren.miaolive.ui.fragment.blindbox;

import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

/**
 * The blind box's drawing animation; the room closes it when it leaves.
 */
public class BlindBoxNewDrawDF extends BaseDialogFragment {
}
