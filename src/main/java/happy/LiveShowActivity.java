package happy;

import android.os.Bundle;
import android.widget.TextView;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

import happy.entity.AVConfig;

/**
 * The room its caller set up in AVConfig: the anchor, the room and its stream address.
 */
public class LiveShowActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        ((TextView) findViewById(R.id.page_title)).setText(AVConfig.NikeName);
        ((TextView) findViewById(R.id.page_text)).setText("IDX:" + AVConfig.peerid + "  房间号:" + AVConfig.m_nRoomID
                + "\n在线:" + AVConfig.onlineCount + "\n" + AVConfig.m_sIP + ":" + AVConfig.m_nPort
                + (getIntent().getBooleanExtra("stealth", false) ? "\n隐身进入" : ""));
    }
}
