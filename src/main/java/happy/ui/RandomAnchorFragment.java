/*
 * Shows a horizontal strip of anchors loaded from a caller-given URL under a left and right title,
 * and the right title works as a refresh button. The newInstance overloads pack the titles, the
 * URL and two flags into arguments, and parseArguments reads them back. onViewCreated fills the
 * titles and calls loadData, whose response either fills the adapter or hides the container. Every
 * outcome is also passed to an optional ResultListener, with null standing for a failure or an
 * empty list. Views are bound through ButterKnife between onCreateView and onDestroyView, and
 * loadData does nothing outside that span.
 */
package happy.ui;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zalveren.hz.paopao8.R;

import happy.adapter.custom.RandomArchorAdapter;
import happy.adapter.decoration.PaddingItemDecoration;
import happy.entity.LiveResult;
import happy.helper.ActivityProvider;
import happy.http.ApiClient;
import happy.http.JsonResponseHandler;
import happy.ui.anchor.AnchorDetailActivity;
import happy.util.NetworkUtil;
import happy.util.EmptyUtil;
import happy.util.ViewUtil;

public class RandomAnchorFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.anchor_left)
    TextView anchorLeft;
    @BindView(R.id.anchor_right)
    TextView anchorRight;


    @BindView(R.id.view_space)
    View viewSpace;
    private Unbinder unbinder;
    private String leftTitle = "";
    private String rightTitle = "";
    private String requestUrl = "";
    private boolean showTitle;//里面是显示标题还是显示rv

    /**
     * Gets the host activity by casting mContext, so this fragment must sit in an Activity
     * context; the item click handler uses it to enter a room.
     */
    ActivityProvider activityProvider = new ActivityProvider() {
        @Override
        public Activity getHostActivity() {
            return (Activity) RandomAnchorFragment.this.mContext;
        }
    };
    /**
     * Created lazily on the first successful load of each view and cleared in onDestroyView.
     */
    private RandomArchorAdapter anchorAdapter;

    @BindView(R.id.random_rv)
    RecyclerView randomRv;
    @BindView(R.id.random_container)
    LinearLayout randomContainer;
    /**
     * When true, every item click enters the room instead of opening the anchor detail page; the
     * flag is also handed to the adapter.
     */
    private boolean showLiving;

    /**
     * Shorthand for showLiving and showTitle both false.
     */
    public static RandomAnchorFragment newInstance(String leftTitle, String rightTitle, String requestUrl) {
        return newInstance(leftTitle, rightTitle, requestUrl, false);
    }

    public static RandomAnchorFragment newInstance(String leftTitle, String rightTitle, String requestUrl, boolean showLiving) {
        return newInstance(leftTitle, rightTitle, requestUrl, showLiving, false);
    }

    /**
     * The argument keys must match those read in parseArguments; a mismatch silently falls back to
     * the defaults there.
     */
    public static RandomAnchorFragment newInstance(String leftTitle, String rightTitle, String requestUrl, boolean showLiving, boolean showTitle) {
        Bundle args = new Bundle();
        args.putString("leftTitle", leftTitle);
        args.putString("rightTitle", rightTitle);
        args.putString("requestUrl", requestUrl);
        args.putBoolean("isShowTitle", showTitle);
        args.putBoolean("isShowLiving", showLiving);
        RandomAnchorFragment fragment = new RandomAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        // Missing keys fall back to an empty string or false, so these fields are never null after
        // this runs.
        leftTitle = bundle.getString("leftTitle", "");
        rightTitle = bundle.getString("rightTitle", "");
        requestUrl = bundle.getString("requestUrl", "");
        showTitle = bundle.getBoolean("isShowTitle", false);
        showLiving = bundle.getBoolean("isShowLiving", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_random_anchor, container, false);
        // The Unbinder is kept so onDestroyView can null the bound views; that nulling is what
        // makes the randomContainer check in loadData work.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The adapter belongs to this view's list; a new view gets its own.
        anchorAdapter = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        anchorLeft.setText(leftTitle);
        anchorRight.setText(rightTitle);
        anchorRight.setOnClickListener(this);
        // With showTitle set, the spacer is hidden and setContainerVisible keeps the container
        // visible whatever the load result.
        if (showTitle) {
            //如果只显示title
            ViewUtil.setVisible(viewSpace, false);
        } else {
            ViewUtil.setVisible(viewSpace, true);
        }
        loadData();
    }

    public void loadData() {
        // A null container means the views are not bound, either before onCreateView or after
        // onDestroyView, so the request is skipped; onClick and outside callers can reach loadData
        // at any time.
        if (randomContainer == null) {
            return;
        }

        ApiClient.request(tag, requestUrl, new JsonResponseHandler() {
            @Override
            public void onFailure(String error) {
                setContainerVisible(false);
                if (resultListener != null) {
                    resultListener.onResult(null);
                }
            }

            @Override
            public void onSuccess(String response) {
                LiveResult liveResult = new Gson().fromJson(response, LiveResult.class);

                // Three cases count as empty: no parsed object, a code other than "1", or an empty
                // data list. Each reports null to the listener and hides the container.
                if (EmptyUtil.isNull(liveResult) || !"1".equals(liveResult.getCode()) || EmptyUtil.isEmpty(liveResult.getData())) {
                    if (resultListener != null) {
                        resultListener.onResult(null);
                    }
                    setContainerVisible(false);
                    return;
                }

                if (resultListener != null) {
                    resultListener.onResult(liveResult);
                }

                setContainerVisible(true);
                // Setup runs once per view because addItemDecoration appends rather than replaces;
                // repeating it on every refresh would stack another 5 dp of padding per load.
                if (anchorAdapter == null) {
                    anchorAdapter = new RandomArchorAdapter();
                    anchorAdapter.setShowLiving(showLiving);
                    randomRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    randomRv.addItemDecoration(new PaddingItemDecoration(NetworkUtil.dpToPx(mContext, 5.0F)));
                    randomRv.setAdapter(anchorAdapter);
                    anchorAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            LiveResult.DataBean dataBean = (LiveResult.DataBean) adapter.getData().get
                                    (position);
                            // Only when live mode is off and the anchor is neither online nor
                            // recently broadcasting does a click open the detail page; every other
                            // case enters the room.
                            if (!showLiving && !dataBean.getIsOnline() && !dataBean.getRecent_broadcasting()) {
                                AnchorDetailActivity.start(mContext, dataBean.getUserid());
                            } else {
                                activityProvider.enterRoom((LiveResult.DataBean) adapter.getData().get(position), 1);

                            }
                        }
                    });
                }
                // Replaces the previous list rather than appending, so a refresh shows only the
                // latest response.
                anchorAdapter.setNewData(liveResult.getData());
            }
        });
    }

    /**
     * With showTitle the container is forced visible, so the title row stays even when the load
     * fails or returns nothing.
     */
    private void setContainerVisible(boolean show) {
        if (showTitle) {
            ViewUtil.setVisible(randomContainer, true);
        } else {
            ViewUtil.setVisible(randomContainer, show);

        }
    }

    /**
     * Only the right title registers this listener, so tapping it reloads the list.
     */
    @Override
    public void onClick(View v) {
        this.loadData();
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        void onResult(LiveResult liveResult);
    }

    /**
     * Optional; set through setResultListener and checked for null before each call.
     */
    private ResultListener resultListener;
}
