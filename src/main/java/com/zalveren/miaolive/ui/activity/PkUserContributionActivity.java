/*
 * Opens a plain-text screen naming the PK and the opposing room, read back from the extras that
 * startActivity writes.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.app.ui.activity.TitleConfig;
import com.zalveren.hz.paopao8.R;

/**
 * The contributors of a PK, in its plainest form: the PK and the other room it is opened for.
 */
public class PkUserContributionActivity extends BaseActivity {

    public static void startActivity(Context context, int pkId, int toRoomId, long serverId) {
        Intent intent = new Intent(context, PkUserContributionActivity.class);
        intent.putExtra("pkId", pkId);
        intent.putExtra("toRoomId", toRoomId);
        intent.putExtra("serverId", serverId);
        context.startActivity(intent);
    }

    @Override
    protected TitleConfig initTitle() {
        return new TitleConfig(R.string.pk_contribution_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids fall back to 0 when an extra is missing, so a start without them shows 0
        // instead of failing; this runs after super.onCreate, which has already set the title.
        showText(getString(R.string.pk_contribution_info, getIntent().getIntExtra("pkId", 0),
                getIntent().getIntExtra("toRoomId", 0)));
    }
}
