package com.zalveren.miaolive.ui.view;

import androidx.fragment.app.DialogFragment;

/**
 * The "invite more" dialog of a live room; the room closes it with dismissAllowingStateLoss.
 */
public class InviteMoreDialogFragment extends DialogFragment {
}
