package happy.ui;

import android.widget.TextView;

import com.base.BaseActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalveren.hz.paopao8.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import happy.entity.MessageEvent;
import happy.entity.UserDetailBean;
import happy.entity.UserDetailResponseBean;
import happy.http.ApiClient;

/**
 * A page of one user's details from the server: name, head picture, levels and sign, or the
 * server's message for a user it doesn't know.
 */
public abstract class UserDetailActivity extends BaseActivity {
    private int userId;
    private int actionId;

    /** Shows the page under its title and asks for the user's details, answered under actionId. */
    protected void load(String title, int userId, int actionId) {
        this.userId = userId;
        this.actionId = actionId;
        setContentView(R.layout.activity_user_detail);
        ((TextView) findViewById(R.id.page_title)).setText(title);
        ((TextView) findViewById(R.id.page_text)).setText("IDX:" + userId);
        EventBus.getDefault().register(this);
        ApiClient.sendRequest(actionId, userId);
    }

    /** The page's line of the user's levels. */
    protected abstract String levels(UserDetailBean user);

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getActionId() != actionId) {
            return;
        }
        TextView text = (TextView) findViewById(R.id.page_text);
        if (event.getArgs() == null) {
            text.setText(event.getMessage());
            return;
        }
        UserDetailBean user = ((UserDetailResponseBean) event.getArgs()).getData();
        ((SimpleDraweeView) findViewById(R.id.sdv_head)).setImageURI(user.getHeadImg());
        text.setText(user.getNickName() + "\nIDX:" + userId + "\n" + levels(user) + "\n" + user.getSign());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
