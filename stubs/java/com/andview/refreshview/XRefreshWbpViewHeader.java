// Stand-in for XRefreshView's animated refresh header (XRefreshView is not served by the Maven
// registry): a plain spinning progress bar that XRefreshView shows while it refreshes.
package com.andview.refreshview;

import android.content.Context;
import android.widget.ProgressBar;

public class XRefreshWbpViewHeader extends ProgressBar {
    public XRefreshWbpViewHeader(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
