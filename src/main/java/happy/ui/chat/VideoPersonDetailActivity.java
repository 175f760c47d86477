package happy.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.base.BaseActivity;
import com.zalveren.hz.paopao8.R;

/**
 * The one-to-one video page of the user in the extra "uid".
 */
public class VideoPersonDetailActivity extends BaseActivity {

    public static void start(Context context, Integer uid) {
        context.startActivity(new Intent(context, VideoPersonDetailActivity.class).putExtra("uid", uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        ((TextView) findViewById(R.id.page_title)).setText("视频聊天");
        ((TextView) findViewById(R.id.page_text)).setText("IDX:" + getIntent().getIntExtra("uid", 0));
    }
}
