package happy.ui.anchor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

/**
 * The page of the anchor in the extra "userid".
 */
public class AnchorDetailActivity extends BaseActivity {

    public static void start(Context context, int userId) {
        context.startActivity(new Intent(context, AnchorDetailActivity.class).putExtra("userid", userId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        ((TextView) findViewById(R.id.page_title)).setText("主播资料");
        ((TextView) findViewById(R.id.page_text)).setText("IDX:" + getIntent().getIntExtra("userid", 0));
    }
}
