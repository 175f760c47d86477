package happy.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A spinning wait with a line of text.
 */
public class LoadingDialog extends ProgressDialog {
    public LoadingDialog(Context context, String text) {
        super(context);
        setMessage(text);
        setCancelable(false);
    }
}
