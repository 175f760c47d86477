/*
 * Opens the shared user-detail page for an anchor and fills its levels line with the anchor level
 * and the wealth level.
 */
package happy.ui.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import happy.entity.UserDetailBean;
import happy.ui.UserDetailActivity;

/**
 * The page of the anchor in the extra "userid".
 */
public class AnchorDetailActivity extends UserDetailActivity {

    public static void start(Context context, int userId) {
        context.startActivity(new Intent(context, AnchorDetailActivity.class).putExtra("userid", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra loads user 0; the page takes only answers posted under action id 269.
        load("主播资料", getIntent().getIntExtra("userid", 0), 269);
    }

    @Override
    protected String levels(UserDetailBean user) {
        return "主播等级:" + user.getBaseLevel() + "  财富等级:" + user.getConsumptionLevel();
    }
}
