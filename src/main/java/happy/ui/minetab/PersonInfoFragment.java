/*
 * Builds the tab's view from the signed-in state: the name and id come from AppStatus.userInfo,
 * and the levels come from the DataCenter user, which may not be loaded yet. The logout button
 * ends the session and closes the hosting screen.
 */
package happy.ui.minetab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.BaseFragment;
import com.zalveren.hz.paopao8.R;

import happy.application.AppStatus;
import happy.entity.DataCenter;
import happy.entity.UserDetailBean;

/**
 * The "mine" tab: the signed-in account, its levels, and logging out.
 */
public class PersonInfoFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_info, container, false);
        // When this is null, the info line shows only the id, e.g. "IDX:1001", with no levels
        // after it.
        UserDetailBean user = DataCenter.getInstance().getCurLoginUser();
        ((TextView) view.findViewById(R.id.person_name)).setText(AppStatus.userInfo.GetUserName());
        ((TextView) view.findViewById(R.id.person_info)).setText("IDX:" + AppStatus.userInfo.GetID()
                + (user == null ? "" : "  等级:" + user.getBaseLevel() + "  财富等级:" + user.getConsumptionLevel()));
        view.findViewById(R.id.person_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs out first, with the fragment's context, and then finishes the hosting
                // activity so the signed-in screen closes.
                AppStatus.logout(mContext);
                requireActivity().finish();
            }
        });
        return view;
    }
}
