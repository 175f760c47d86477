/*
 * Checks each requested permission and asks the system only for those not yet granted. It reports
 * through the callback at once when nothing is missing, and otherwise when the activity passes its
 * result on to onRequestPermissionsResult. The callback must be set before requestPermissions, and
 * the activity must forward its permission results for the request code given here.
 */
package happy.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions the app starts with, and tells the callback whether all were granted.
 */
public class PermissionHelper {
    public static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final Activity activity;
    private final int requestCode;
    private PermissionCallback callback;

    public interface PermissionCallback {
        void onGrand();

        void onNoGrand();

        void onNoGrand(List<String> deniedPermission);
    }

    public PermissionHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    public void requestPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With nothing missing, no dialog appears and onGrand runs synchronously.
        if (missing.isEmpty()) {
            callback.onGrand();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes belong to other callers and are left alone.
        if (requestCode != this.requestCode) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A result array shorter than the permissions list counts the unmatched permissions as
            // denied; for example, both of two permissions are denied when grantResults is empty.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            callback.onGrand();
        } else {
            // On denial both forms run, the one taking the list first.
            callback.onNoGrand(denied);
            callback.onNoGrand();
        }
    }
}
