/*
 * Shows a fixed page saying teen mode is on and some features are unavailable; it loads nothing
 * and offers no actions.
 */
package happy.ui.teenagers;

import android.os.Bundle;
import android.widget.TextView;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

/**
 * The home screen while teen mode is on.
 */
public class TeenagersMainActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the generic page layout with the other fixed pages.
        setContentView(R.layout.activity_page);
        ((TextView) findViewById(R.id.page_title)).setText("青少年模式");
        ((TextView) findViewById(R.id.page_text)).setText("青少年模式已开启，部分功能暂不可用。");
    }
}
