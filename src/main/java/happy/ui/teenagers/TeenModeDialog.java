/*
 * Offers teen mode in an alert: the positive button switches the app into teen mode, and the
 * negative button only closes the alert.
 */
package happy.ui.teenagers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import happy.application.AppStatus;

/**
 * The daily reminder of teen mode: enter it, or go on.
 */
public class TeenModeDialog extends AlertDialog {

    public TeenModeDialog(final Activity activity) {
        super(activity);
        setTitle("青少年模式");
        setMessage("为呵护未成年人健康成长，我们推出了青少年模式。开启后将限制使用时长和部分功能。");
        setButton(BUTTON_POSITIVE, "进入青少年模式", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag is set before the teen home starts, and the calling activity is
                // finished so that back does not return to it.
                AppStatus.teenMode = true;
                activity.startActivity(new Intent(activity, TeenagersMainActivity.class));
                activity.finish();
            }
        });
        // A null listener leaves this button to close the dialog with no other effect.
        setButton(BUTTON_NEGATIVE, "我知道了", (OnClickListener) null);
    }
}
