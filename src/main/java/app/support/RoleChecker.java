package app.support;

import android.content.Context;

import app.model.enums.UserRole;
import app.util.PreferenceStore;
import app.util.StringUtils;

public class RoleChecker {

    /**
     * @param context current context
     * @param permission user role which is required to check permission
     * @return true if user has role
     */
    public static boolean hasPermission(Context context, UserRole permission){
        if(context == null) return false;
        // A role that was never stored reads as false, so a missing preference denies.
        Boolean value = PreferenceStore.getBoolean(context, permission.getName(), false);
        return value;
    }

    /**
     * creates and updates the preference value for the permission
     * @param context current context
     * @param permissionName name of the permission
     * @param permissionValue to be updated
     */
    public static void setBooleanPreference(Context context, String permissionName, Boolean permissionValue){
        // Blank names are ignored, so nothing is ever written under an empty key.
        if(context == null || StringUtils.isEmpty(permissionName)) return;
        // Null is written as false, so clearing a role overwrites any earlier true value.
        if(permissionValue == null) permissionValue = false;
        PreferenceStore.putBoolean(context, permissionName, permissionValue);
    }

}
