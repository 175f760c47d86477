/*
 * Signs in as account 10002 and opens the second bottom tab. The test then checks the ranking text
 * that the backend serves for three tabs of the TabLayout, each in the form "rank. name  score".
 * It waits for each new text because the data arrives asynchronously after every tab click.
 */
package happy.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalveren.hz.paopao8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import happy.Screens;

@RunWith(RobolectricTestRunner.class)
public class RankListFragmentTest {

    @Test
    public void rankTabShowsTheChosenTabsRankingFromServer() {
        Screens.startBackend();
        MainActivity main = MainActivityTest.home("10002", "654321");
        ((ViewGroup) main.findViewById(R.id.view_tab)).getChildAt(1).performClick();
        // The ranking view is created only after the tab switch, so it is awaited before being
        // read.
        Screens.await(() -> main.findViewById(R.id.tv_rank_list) != null);
        TextView list = main.findViewById(R.id.tv_rank_list);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        Screens.await(() -> list.getText().toString().startsWith("1. 小兔叽  69\n2. 柠檬不萌  67\n3. 雨后彩虹  66\n"));
        tabs.getTabAt(1).view.performClick();
        // The expected texts must match in full, line breaks included, so a stale or partly
        // appended list fails the check.
        Screens.await(() -> list.getText().toString().equals("1. 快乐星球  12\n2. 小橘子  3\n"));
        tabs.getTabAt(2).view.performClick();
        Screens.await(() -> list.getText().toString().equals("1. 星光家族  172\n2. 月影家族  152\n3. 甜橙家族  75\n"));
    }
}
