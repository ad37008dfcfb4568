/*
 * Opens the phone dialer with a number filled in when StringUtils accepts it, otherwise shows a
 * warning dialog; a null context does nothing.
 */
package app.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalveno.seliconPlus.sharifPharma.R;

import util.DialogUtils;
import app.util.StringUtils;

public class DialerHelper {
    public static void dialNumber(Context context, String number) {
        if (context == null) {
            return;
        }
        if (StringUtils.isValidPhoneNumber(number)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL only fills in the dialer, and the user still places the call.
            intent.setData(Uri.parse("tel:" + number));
            context.startActivity(intent);
        } else {
            DialogUtils.showWarning(context, R.string.invalid_number_dial);
        }
    }
}
