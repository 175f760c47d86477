/*
 * Shows the going-live preparation page with the id of the signed-in user, read from the shared
 * AppStatus.userInfo, in the generic page layout.
 */
package happy;

import android.os.Bundle;
import android.widget.TextView;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

import happy.application.AppStatus;

/**
 * The step before the signed-in user goes live.
 */
public class LivingTransitActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        ((TextView) findViewById(R.id.page_title)).setText("准备开播");
        ((TextView) findViewById(R.id.page_text)).setText("IDX:" + AppStatus.userInfo.GetID());
    }
}
