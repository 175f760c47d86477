package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.util.UrlBuilder;

/**
 * The recharge page in a dialog, for accounts that do not recharge in the H5 activity.
 */
public class WebRechargeDialogFragment extends WebDialogFragment {

    public static WebRechargeDialogFragment newInstance(Activity activity) {
        return withArgs(new WebRechargeDialogFragment(), UrlBuilder.build("/recharge/index.aspx?useridx=" + User.get().getIdx()), 1);
    }
}
