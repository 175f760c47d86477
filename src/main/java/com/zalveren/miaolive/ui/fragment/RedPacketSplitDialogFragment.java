package com.zalveren.miaolive.ui.fragment;

/**
 * The dialog that splits an opened red packet; it goes when the watched anchor changes.
 */
public class RedPacketSplitDialogFragment extends BaseDialogFragment {
}
