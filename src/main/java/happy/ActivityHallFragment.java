package happy;

import androidx.fragment.app.Fragment;

import happy.util.AdConfigHolder;

/**
 * The activity (campaign) hall; init() resets its entry until the remote config names one.
 */
public class ActivityHallFragment extends Fragment {
    public void init() {
        AdConfigHolder.actionConfig.isShow = "0";
        AdConfigHolder.actionConfig.info = "";
        AdConfigHolder.actionConfig.title = "";
        AdConfigHolder.actionConfig.url = "";
    }
}
