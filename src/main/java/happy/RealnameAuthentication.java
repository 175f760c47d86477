/*
 * Shows the real-name verification page with the phone number bound to the current login user.
 * DataCenter must have that user and its getRealName1() result when the screen opens.
 */
package happy;

import android.os.Bundle;
import android.widget.TextView;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

import happy.entity.DataCenter;

/**
 * Real-name verification of the signed-in user, whose phone is already bound.
 */
public class RealnameAuthentication extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        ((TextView) findViewById(R.id.page_title)).setText("实名认证");
        ((TextView) findViewById(R.id.page_text)).setText("已绑定手机:"
                + DataCenter.getInstance().getCurLoginUser().getRealName1().getPhoneNum());
    }
}
