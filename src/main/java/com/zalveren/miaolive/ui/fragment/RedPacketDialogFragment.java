package com.zalveren.miaolive.ui.fragment;

/**
 * The room's red packet dialog; the room closes it when it is left.
 */
public class RedPacketDialogFragment extends BaseDialogFragment {

    public void close() {
        dismissAllowingStateLoss();
    }
}
