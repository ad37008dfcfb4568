/*
 * Builds the menu entries for a site contact, adding one entry for each action the stored
 * permissions allow. Each entry pairs a string, an icon and a navigation destination with a Bundle
 * of arguments for that destination. Entries are added in a fixed order: add visit, visit list,
 * update location, add survey, survey list. The method always returns a new list, which is empty
 * when the context is null or no site id is found.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import com.dalveno.seliconPlus.sharifPharma.R;

import app.db.model.ContactRecord;
import app.model.enums.Permission;
import app.model2.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class SiteMenuFactory {

    public static List<MenuItem2> buildSiteMenu(Context context, ContactRecord site) {
        List<MenuItem2> menuItems = new ArrayList<>();
        if (context == null) {
            return menuItems;
        }

        // The site id is taken from the record's parent id, not its own id. A null site or a null
        // parent id gives an empty menu.
        Long siteId = null;
        if (site != null) {
            siteId = site.getParentId();
        }
        if (siteId == null) {
            return menuItems;
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_VISIT_FOR_SITE)) {
            Bundle args = new Bundle();
            // The TYPE, visit_for and survey_for values are fixed for each entry and passed
            // unchanged to the destination screens.
            args.putInt("TYPE", 1);
            args.putInt("visit_for", 2);
            args.putLong("site_id", siteId);
            MenuItem2 mi = new MenuItem2(R.string.menu_visit_add, R.drawable.ic_add_visit, R.id.dest_visit_manage, args);
            // Only the two visit entries are marked with setVisitItem(true).
            mi.setVisitItem(true);
            menuItems.add(mi);
        }
        if (PermissionChecker.hasPermission(context, Permission.VIEW_VISIT_FOR_SITE)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 6);
            args.putInt("visit_for", 2);
            args.putLong("site_id", siteId);
            MenuItem2 mi = new MenuItem2(R.string.menu_visit_list, R.drawable.ic_visit_list, R.id.dest_visit_list, args);
            mi.setVisitItem(true);
            menuItems.add(mi);
        }

        if (PermissionChecker.hasPermission(context, Permission.UPDATE_SITE_LOCATION)) {
            Bundle args = new Bundle();
            // The location entry receives the whole ContactRecord as a Serializable instead of the
            // site id.
            args.putSerializable("site", site);
            menuItems.add(new MenuItem2(R.string.menu_site_update_location, R.drawable.ic_location, R.id.dest_site_update_location, args));
        }

        if (PermissionChecker.hasPermission(context, Permission.CREATE_SITE_SURVEY_ANSWER)) {
            Bundle args = new Bundle();
            args.putInt("survey_for", 2);
            args.putLong("site_id", siteId);
            // The add-survey entry has no TYPE and opens dest_survey_list. The survey-list entry
            // adds TYPE 6 and opens dest_survey_answer_list.
            menuItems.add(new MenuItem2(R.string.menu_survey_add, R.drawable.ic_visit, R.id.dest_survey_list, args));
        }
        if (PermissionChecker.hasPermission(context, Permission.VIEW_SITE_SURVEY_ANSWER)) {
            Bundle args = new Bundle();
            args.putInt("TYPE", 6);
            args.putInt("survey_for", 2);
            args.putLong("site_id", siteId);
            menuItems.add(new MenuItem2(R.string.menu_survey_list, R.drawable.ic_visit, R.id.dest_survey_answer_list, args));
        }
        return menuItems;
    }
}
