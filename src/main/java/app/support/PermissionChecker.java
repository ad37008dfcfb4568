/*
 * Answers permission checks from boolean flags in PreferenceStore keyed by each Permission's name,
 * where a missing flag counts as false; saveSetting writes such flags. Every check returns false
 * for a null context.
 */
package app.support;

import android.content.Context;

import app.model.enums.Permission;
import app.util.PreferenceStore;
import app.util.StringUtils;

public class PermissionChecker {
  /**
   * Stops at the first granted permission; an empty argument list returns false.
   */
  public static boolean hasAnyPermission(Context context, Permission... permissions) {
    if (context == null) {
      return false;
    }
    for (Permission permission : permissions) {
      boolean hasValue = PreferenceStore.getBoolean(context, permission.getName(), false);
      if (hasValue) {
        return true;
      }
    }

    return false;
  }

  public static boolean hasPermission(Context context, Permission permission) {
    if (context == null) {
      return false;
    }
    return PreferenceStore.getBoolean(context, permission.getName(), false);
  }

  /**
   * An empty argument list returns false rather than true. Otherwise the loop stops at the first
   * permission not granted.
   */
  public static boolean hasAllPermissions(Context context, Permission... permissions) {
    if (context == null) {
      return false;
    }
    if (permissions.length == 0) {
      return false;
    }
    for (Permission permission : permissions) {
      if (!hasPermission(context, permission)) {
        return false;
      }
    }
    return true;
  }

  /**
   * A blank key is ignored, and a null value is stored as false.
   */
  public static void saveSetting(Context context, String key, Boolean value) {
    if (context == null || StringUtils.isBlank(key)) {
      return;
    }
    PreferenceStore.putBoolean(context, key, value == null ? Boolean.FALSE : value);
  }
}
