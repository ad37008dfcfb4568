package app.support;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests a fixed set of runtime permissions and reports the outcome through the callback. The
 * Activity's result must be passed to onRequestPermissionsResult.
 */
public class PermissionHelper {
    private final static String TAG = "k3.k0";
    private PermissionCallback callback;

    public PermissionHelper(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * If all permissions are already granted, the callback fires at once. Otherwise the whole
     * array is requested, granted ones included. A thrown request is only logged, and no callback
     * fires.
     */
    private void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        int count = 0;
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) == PackageManager.PERMISSION_GRANTED) {
                count++;
            }
        }

        if (count == permissions.length) {
            callback.onPermissionsGranted();
        } else if (count < permissions.length) {
            try {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
            } catch (Exception ex) {
                Log.e(TAG, "Permission Exception: " + ex.toString());
            }
        }
    }

    private void onDialogOk(DialogInterface dialogInterface, int i) {
        callback.onPermissionsDenied();
    }

    private void showErrorDialog(Context context, int messageId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_title_error)
                .setMessage(messageId)
                .setPositiveButton(R.string.action_dialog_ok, (dialogInterface, i) -> {
                    // Only OK reports the denial; dismissing the dialog another way calls nothing.
                    onDialogOk(dialogInterface, i);
                })
                .create()
                .show();
    }

    public void checkPermissions(Context context) {
        // Below API 23 permissions are granted at install, so success is reported directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
            permissionList.add(Manifest.permission.CAMERA);
            // Android 12 and earlier
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S){
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Android 13 and above
            if (Build.VERSION.SDK_INT >= 33){
                permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
                permissionList.add(android.Manifest.permission.POST_NOTIFICATIONS);
            }
            String[] array = new String[permissionList.size()];
            permissionList.toArray(array);

            // context must be an Activity or the cast throws. 101 must match the code checked in
            // onRequestPermissionsResult.
            requestPermissions((Activity) context, array, 101);
        } else {
            callback.onPermissionsGranted();
        }
    }

    public void onRequestPermissionsResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 101) {
            // Initialize a variable to keep track of the number of granted permissions
            int countG = 0;

            // Initialize a boolean to track if any permission is permanently denied
            boolean isCam = false;

            // Iterate through the grantResults array to analyze permission grant results
            for (int i = 0; i < grantResults.length; i++) {
                // Check if the permission is granted
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    // Increment the count of granted permissions
                    countG++;
                }else{
                    // After a denial, false here means the user chose not to be asked again, which
                    // selects the permanent-denial message.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permissions[i])){
                        // Set isCam to true as this permission is permanently denied
                        isCam = true;
                    }
                }
            }

            // Determine the error messageId based on whether a permission is permanently denied
            int messageId = isCam ? R.string.permission_denied_permanently_message : R.string.permission_denied_message;

            // Check if all permissions are granted
            if (countG >= grantResults.length){
                // An empty grantResults, as after an interrupted request, also lands here as
                // granted.
                callback.onPermissionsGranted();
            }else{
                // Show an error dialog with the appropriate messageId
                showErrorDialog(context, messageId);
            }
        }
    }
}
