/*
 * Decides approval rights by comparing a given user's id with the signed-in user's id through
 * UserSession. A null user never qualifies.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.UserDTO;

/**
 * Approval rules that depend on who is signed in.
 */
public class UserPermissionUtils {
    /**
     * Work is approved by someone other than the user who did it.
     */
    public static boolean canApprove(Context context, UserDTO user) {
        return user != null && !UserSession.isSameUser(context, user);
    }
}
