/*
 * Saves users through UserSession and checks what the session, PermissionChecker and RoleChecker
 * report afterwards. Saving a user is what grants that user's permissions and roles, and saving
 * another user or clearing the session takes them away.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.enums.Permission;
import app.model.enums.UserRole;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Plain Gson uses the field names as they are, so the keys below are lower camel case.
     */
    private static UserDTO user(String json) {
        return new Gson().fromJson(json, UserDTO.class);
    }

    @Test
    public void savedUserIsReadBackWithItsPermissionsAndRoles() {
        UserSession.saveUser(context, user("{\"id\":7,\"name\":\"Rahim\",\"code\":\"MR-7\","
                + "\"userRole\":{\"rank\":5,\"hasSubordinates\":true,\"marketLevel\":{\"rank\":3}},"
                + "\"organization\":{\"code\":\"SHARIF\"},"
                + "\"permissions\":[\"VIEW_DOCTOR\",\"APPROVE_DOCTOR\"],\"roles\":[\"DOCTOR\"]}"));

        assertEquals(Long.valueOf(7), UserSession.getUserId(context));
        assertEquals("MR-7", UserSession.getCode(context));
        // getSessionUserId returns the user role's market level rank (3), not the user id 7.
        assertEquals(Integer.valueOf(3), UserSession.getSessionUserId(context));
        assertEquals("SHARIF", UserSession.getOrganizationCode(context));
        // hasTeam follows userRole.hasSubordinates, which is true here.
        assertTrue(UserSession.hasTeam(context));
        assertTrue(PermissionChecker.hasAllPermissions(context, Permission.VIEW_DOCTOR, Permission.APPROVE_DOCTOR));
        assertFalse(PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST));
        assertTrue(RoleChecker.hasPermission(context, UserRole.DOCTOR));
    }

    @Test
    public void nextUserKeepsNothingOfTheLastAndLogoutRevokesAll() {
        UserSession.saveUser(context, user("{\"id\":7,\"permissions\":[\"VIEW_DOCTOR\"],\"roles\":[\"DOCTOR\"]}"));
        UserDTO next = user("{\"id\":8,\"permissions\":[\"VIEW_CHEMIST\"],\"roles\":[\"CHEMIST\"]}");

        // A different id (8 rather than 7) means a different user.
        assertFalse(UserSession.isSameUser(context, next));
        // Saving the next user replaces the last one's permissions and roles rather than adding to
        // them. With no userRole saved, hasTeam is false.
        UserSession.saveUser(context, next);
        assertFalse(PermissionChecker.hasPermission(context, Permission.VIEW_DOCTOR));
        assertFalse(RoleChecker.hasPermission(context, UserRole.DOCTOR));
        assertTrue(PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST));
        assertFalse(UserSession.hasTeam(context));

        // clear removes the user and revokes every permission and role granted through it.
        UserSession.clear(context);
        assertNull(UserSession.getUser(context));
        assertFalse(PermissionChecker.hasPermission(context, Permission.VIEW_CHEMIST));
        assertFalse(RoleChecker.hasPermission(context, UserRole.CHEMIST));
    }
}
