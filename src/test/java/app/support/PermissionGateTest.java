/*
 * Drives PermissionChecker, RoleChecker and SettingsHelper through the application context. Each
 * test stores values through a helper's save method and reads them back by enum key, checking how
 * null, false, missing and unparsable values are treated.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.enums.ConfigKey;
import app.model.enums.Permission;
import app.model.enums.UserRole;

@RunWith(RobolectricTestRunner.class)
public class PermissionGateTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void onlyGrantedPermissionsOpenTheirGates() {
        PermissionChecker.saveSetting(context, Permission.VIEW_DOCTOR.getName(), true);
        // A null value counts as not granted, the same as a permission that was never saved, such
        // as VIEW_CHEMIST below.
        PermissionChecker.saveSetting(context, Permission.APPROVE_DOCTOR.getName(), null);

        assertTrue(PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR));
        assertFalse(PermissionChecker.hasPermission(context, Permission.APPROVE_DOCTOR));
        assertFalse(PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST));
        // hasAnyPermission needs one granted permission and hasAllPermissions needs every one.
        // With only VIEW_DOCTOR true, "any" holds and "all" does not.
        assertTrue(PermissionChecker.hasAnyPermission(context, Permission.APPROVE_DOCTOR, Permission.VIEW_DOCTOR));
        assertFalse(PermissionChecker.hasAllPermissions(context, Permission.VIEW_DOCTOR, Permission.APPROVE_DOCTOR));

        // Saving false over a granted permission revokes it.
        PermissionChecker.saveSetting(context, Permission.VIEW_DOCTOR.getName(), false);
        assertFalse(PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR));
    }

    @Test
    public void roleGateFollowsTheStoredRole() {
        RoleChecker.setBooleanPreference(context, UserRole.DOCTOR.getName(), true);

        assertTrue(RoleChecker.hasPermission(context, UserRole.DOCTOR));
        assertFalse(RoleChecker.hasPermission(context, UserRole.CHEMIST));
    }

    @Test
    public void downloadedSettingsAreReadBackByKey() {
        // Settings that were never saved read as false and 0.
        assertFalse(SettingsHelper.getBooleanSetting(context, ConfigKey.CALCULATE_VAT));
        assertEquals(0, SettingsHelper.getIntSetting(context, ConfigKey.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER));

        // The last argument names the stored value's type.
        SettingsHelper.saveSetting(context, ConfigKey.CALCULATE_VAT.getName(), "true", "BOOLEAN");
        SettingsHelper.saveSetting(context, ConfigKey.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER.getName(), "11", "INTEGER");
        // Reading after the unparsable "eleven" still gives 11, so a non-integer value leaves the
        // earlier integer in effect.
        SettingsHelper.saveSetting(context, ConfigKey.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER.getName(), "eleven", "INTEGER");

        assertTrue(SettingsHelper.getBooleanSetting(context, ConfigKey.CALCULATE_VAT));
        assertEquals(11, SettingsHelper.getIntSetting(context, ConfigKey.NUMBER_OF_DIGITS_OF_MOBILE_NUMBER));
    }
}
