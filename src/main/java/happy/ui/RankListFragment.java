package happy.ui;

import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalveren.hz.paopao8.R;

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



    public int selectedTab;

    TabLayout tabLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_ranking_list, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("主播"),0);
        tabLayout.addTab(tabLayout.newTab().setText("富豪"),1);
        tabLayout.addTab(tabLayout.newTab().setText("家族"),2);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
