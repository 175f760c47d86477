/*
 * Shows a fixed page, titled with the latest-call-record string, whose text says there are no call
 * records; nothing is loaded.
 */
package happy.ui.chat;

import android.os.Bundle;
import android.widget.TextView;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

/**
 * The signed-in user's latest video calls.
 */
public class CallRecordActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the generic page layout.
        setContentView(R.layout.activity_page);
        ((TextView) findViewById(R.id.page_title)).setText(R.string.latest_call_record);
        ((TextView) findViewById(R.id.page_text)).setText("暂无通话记录");
    }
}
