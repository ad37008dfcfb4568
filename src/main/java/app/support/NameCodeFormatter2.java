/*
 * Formats a display string that pairs a name with a code using the name_and_code_tv resource
 * template. A missing object or missing field is replaced by DialogUtils' default text. The
 * application context comes from the global application instance, so these methods do not need a
 * caller context.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Locale;

import app.db.model.Project;
import util.DialogUtils;

public class NameCodeFormatter2 {
    public static String formatNameAndCode(Project project) {
        String name = null;
        String code = null;
        if (project != null) {
            // For a project, the description fills the code slot of the template.
            name = project.getName(); code = project.getDescription();
        }
        Context context = DalveNoApplication.getInstance().getApplicationContext();
        // String.format here uses the default locale, so any locale-sensitive placeholders in the
        // template follow the device language.
        return String.format(context.getString(R.string.name_and_code_tv), DialogUtils.getTextOrDefault(context,name), DialogUtils.getTextOrDefault(context,code));
    }

    public static String formatMarketNameAndCode(MarketDTO market) {
        String name = null;
        String code = null;
        if (market != null) {
            name = market.getName(); code = market.getCode();
        }
        Context context = DalveNoApplication.getInstance().getApplicationContext();
        // Unlike the project version, this formats with Locale.US, so locale-sensitive
        // placeholders in the template render with US conventions.
        return String.format(Locale.US, context.getString(R.string.name_and_code_tv), DialogUtils.getTextOrDefault(context,name), DialogUtils.getTextOrDefault(context,code));
    }
}
