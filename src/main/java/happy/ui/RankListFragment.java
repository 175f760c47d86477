/*
 * Shows a three-tab ranking list as plain numbered text, with each tab mapped to a rank type whose
 * URL comes from UrlUtil. Selecting a tab stores its position in selectedTab and calls loadRank.
 * loadRank captures that position, requests the ranking and writes the result or the error into
 * one TextView. onActivityCreated triggers the first load for the tab that starts selected.
 */
package happy.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalveren.hz.paopao8.R;

import happy.entity.RankRst;
import happy.http.ApiClient;
import happy.http.JsonResponseHandler;
import happy.util.UrlUtil;

/**
 * 排行榜 (61-72)
 */
public class RankListFragment extends Fragment {
    public static final int RANK_TYPE_61 = 61;
    public static final int RANK_TYPE_62 = 62;
    public static final int RANK_TYPE_63 = 63;

    public static final int RANK_TYPE_67 = 67;
    public static final int RANK_TYPE_68 = 68;
    public static final int RANK_TYPE_69 = 69;

    public static final int RANK_TYPE_64 = 64;
    public static final int RANK_TYPE_65 = 65;
    public static final int RANK_TYPE_66 = 66;

    public static final int RANK_TYPE_70 = 70;
    public static final int RANK_TYPE_71 = 71;
    public static final int RANK_TYPE_72 = 72;



    /** The rank type each tab shows: anchors, rich users, families. */
    private static final int[] TAB_RANK_TYPES = {RANK_TYPE_61, RANK_TYPE_62, RANK_TYPE_63};

    /**
     * Tab position, used as an index into TAB_RANK_TYPES, so the tab order must match the array
     * order.
     */
    public int selectedTab;

    TabLayout tabLayout;
    TextView rankText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_ranking_list, container, false);
        tabLayout = view.findViewById(R.id.tab_layout);
        // Positions 0 to 2 line up with TAB_RANK_TYPES. TabLayout selects the first added tab
        // before the listener is registered, so no callback fires for it and onActivityCreated
        // performs the first load.
        tabLayout.addTab(tabLayout.newTab().setText("主播"),0);
        tabLayout.addTab(tabLayout.newTab().setText("富豪"),1);
        tabLayout.addTab(tabLayout.newTab().setText("家族"),2);
        rankText = view.findViewById(R.id.tv_rank_list);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                loadRank();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does not reload.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadRank();
    }

    /**
     * Shows the chosen tab's ranking, one numbered line each, or the server's message. An answer
     * for a tab that is no longer chosen is dropped.
     */
    private void loadRank() {
        // Captured so the callback can tell whether the user switched tabs while the request was
        // in flight; for example, an answer for tab 0 that arrives after tab 1 was chosen is
        // ignored.
        final int tab = selectedTab;
        ApiClient.get(UrlUtil.getRankDataUrl(TAB_RANK_TYPES[tab]), new JsonResponseHandler() {
            @Override
            public void onSuccess(String response) {
                RankRst rank = new Gson().fromJson(response, RankRst.class);
                if (tab != selectedTab) {
                    return;
                }
                if (!"1".equals(rank.getCode())) {
                    rankText.setText(rank.getMsg());
                    return;
                }
                StringBuilder lines = new StringBuilder();
                for (int i = 0; i < rank.getData().size(); i++) {
                    RankRst.DataBean item = rank.getData().get(i);
                    // Numbering starts at 1: the first item becomes "1. name  score" followed by a
                    // newline.
                    lines.append(i + 1).append(". ").append(item.getName()).append("  ").append(item.getScore()).append('\n');
                }
                rankText.setText(lines);
            }

            @Override
            public void onFailure(String error) {
                // Errors pass the same stale check, so a late failure never overwrites the list of
                // a newer tab.
                if (tab == selectedTab) {
                    rankText.setText(error);
                }
            }
        });
    }
}
