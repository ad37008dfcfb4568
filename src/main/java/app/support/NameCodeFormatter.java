/*
 * Formats the name_and_code_tv string with name and code, each passed through
 * DialogUtils.getTextOrDefault, always using Locale.US.
 */
package app.support;

import android.content.Context;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Locale;

import util.DialogUtils;

public class NameCodeFormatter {

    public static String formatNameAndCode(Context context, String name, String code){
        return String.format(Locale.US,context.getString(R.string.name_and_code_tv), DialogUtils.getTextOrDefault(context, name),
                DialogUtils.getTextOrDefault(context, code));
    }
}
