/*
 * Lists anchors that match a search term and opens the detail page of an anchor when it is tapped.
 * onViewCreated builds the list and adapter through initData. search then requests results, and
 * the response switches between the list and a no-data layout. search must be called only after
 * the view exists, because both result paths use views set in initData.
 */
package happy.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.zalveren.hz.paopao8.R;

import happy.adapter.custom.SearchAnchorListAdapter;
import happy.adapter.decoration.SpaceDecoration;
import happy.entity.SearchRst;
import happy.http.ApiClient;
import happy.http.JsonResponseHandler;
import happy.ui.anchor.AnchorDetailActivity;
import happy.util.NetworkUtil;
import happy.util.LogUtil;
import happy.util.StringDefaultUtil;
import happy.util.ToastUtil;
import happy.util.UrlUtil;
import happy.util.ViewUtil;

import java.util.ArrayList;

public class SearchResultFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SearchAnchorListAdapter searchAdapter;
    private RelativeLayout noDataLayout;
    /**
     * Stored in onAttach and used for the layout manager, while the item decoration takes its size
     * from the inherited mContext.
     */
    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(view);
    }

    private void initData(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        noDataLayout = view.findViewById(R.id.nodata_search);
        searchAdapter = new SearchAnchorListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new SpaceDecoration(NetworkUtil.dpToPx(mContext, 1.0F)));
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides any open soft keyboard before the detail page opens.
                ViewUtil.hideSoftInput(view);
                SearchRst.DataBean dataBean = (SearchRst.DataBean) adapter.getData().get(position);
                // An empty user id falls back to "0", so such a row opens the detail page for id
                // 0.
                AnchorDetailActivity.start(mContext, Integer.valueOf(StringDefaultUtil.defaultIfEmpty(dataBean.getUserid(), "0")));
            }
        });

    }

    /**
     * Each successful response replaces what the list showed before; nothing is appended.
     */
    public void search(String search) {
        ApiClient.request(tag, UrlUtil.getSearchUrl(search), new JsonResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    LogUtil.debug("搜索信息===>" + response);
                    SearchRst searchResponse = new Gson().fromJson(response, SearchRst.class);
                    ArrayList<SearchRst.DataBean> dataBeans = (ArrayList<SearchRst.DataBean>) searchResponse.getData();
                    // Results are shown only for code "1" with a non-empty list; anything else,
                    // including a null list, shows the no-data layout.
                    if (searchResponse.getCode().equals("1") && dataBeans != null && dataBeans.size() > 0) {
                        showResult(dataBeans);
                    } else {
                        showNoData();
                    }
                } catch (Exception e) {
                    // Any exception while parsing or checking, such as a null code or a failed
                    // cast of the list, also ends in the no-data layout instead of escaping the
                    // callback.
                    e.printStackTrace();
                    showNoData();
                }

            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                // A network error shows a toast only and leaves whichever layout was visible
                // unchanged.
                ToastUtil.show(getString(R.string.check_your_network));
            }
        });
    }

    /**
     * The two layouts are shown one at a time: showNoData and showResult each show one and hide
     * the other.
     */
    private void showNoData() {
        noDataLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showResult(ArrayList<SearchRst.DataBean> dataBeans) {
        Log.e("===", this.getActivity() + " activity");
        noDataLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        searchAdapter.setNewData(dataBeans);
    }
}
