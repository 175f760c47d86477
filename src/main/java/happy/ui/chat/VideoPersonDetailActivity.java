/*
 * Opens the shared user-detail page titled for video chat, whose levels line also says whether the
 * user takes one-to-one video.
 */
package happy.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import happy.entity.UserDetailBean;
import happy.ui.UserDetailActivity;

/**
 * The one-to-one video page of the user in the extra "uid".
 */
public class VideoPersonDetailActivity extends UserDetailActivity {

    public static void start(Context context, Integer uid) {
        context.startActivity(new Intent(context, VideoPersonDetailActivity.class).putExtra("uid", uid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Action id 270 keeps this page's answers apart from the anchor page's 269.
        load("视频聊天", getIntent().getIntExtra("uid", 0), 270);
    }

    @Override
    protected String levels(UserDetailBean user) {
        // Only an is1V1 value of 1 reads as available; any other value, 0 included, shows that
        // video chat is not accepted.
        return "等级:" + user.getBaseLevel() + (user.getIs1V1() == 1 ? "  可视频聊天" : "  暂不接受视频聊天");
    }
}
