/*
 * Small view helpers: show or hide a view, and close the soft keyboard from a view's window.
 */
package happy.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ViewUtil {
    public static void setVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
