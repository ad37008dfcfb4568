/*
 * Caches the signed-in user in one static instance built from JSON in the preference store, and
 * every getter reads through getInstance, which builds the cache on first use. The writers
 * (saveUser, saveProfileImage and clear) change the store first and then call initialize, so the
 * cache is rebuilt from what was just written. The organization is kept under its own key and is
 * parsed from the store on each call, not cached.
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.OrganizationDTO;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserProductLineDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.Gson;

import java.util.List;

import app.model.enums.Permission;
import app.model.enums.UserRole;
import app.util.PreferenceStore;
import app.util.StringUtils;

/**
 * The signed-in user, kept in the preference store as JSON together with the organization. Saving
 * the user also writes each permission and role flag that PermissionChecker and RoleChecker read.
 */
public class UserSession {
    private static final String KEY_USER = "session_user";
    private static final String KEY_ORGANIZATION = "session_organization";

    /**
     * Null until the first getInstance or initialize. After that it always holds a session, whose
     * user is null when nothing is stored.
     */
    private static UserSession instance;

    /**
     * Final: a change of user makes a new UserSession rather than altering this one.
     */
    private final UserDTO user;

    private UserSession(UserDTO user) {
        this.user = user;
    }

    /**
     * The session as last read from the store; saveUser and initialize read it again.
     */
    public static synchronized UserSession getInstance(Context context) {
        // The class-level lock is shared with initialize, so two threads cannot build the cache at
        // the same time.
        if (instance == null) initialize(context);
        return instance;
    }

    public static synchronized void initialize(Context context) {
        // Rereads and parses the stored JSON on every call. With nothing stored, the session holds
        // a null user and the getters return null.
        instance = new UserSession(readUser(context));
    }

    public Long getId() {
        return user == null ? null : user.getId();
    }

    public List<UserProductLineDTO> getUserProductLineList() {
        return user == null ? null : user.getUserProductLineList();
    }

    /**
     * Stores the user and replaces every permission and role flag with the user's own: a flag the
     * user does not hold is written false, so nothing of an earlier user stays granted.
     */
    public static void saveUser(Context context, UserDTO user) {
        // A null context or user does nothing, so the stored user, the flags and the cache stay as
        // they were; signing out goes through clear instead.
        if (context == null || user == null) return;
        PreferenceStore.putString(context, KEY_USER, new Gson().toJson(user));
        saveFlags(context, user.getPermissions(), user.getRoles());
        // Must come after the write, or the cached instance would keep the previous user.
        initialize(context);
    }

    /**
     * Ends the session: the user and organization are removed and every permission and role flag
     * is revoked.
     */
    public static void clear(Context context) {
        // Writing null removes the key, so readUser then finds nothing and the rebuilt session
        // holds a null user.
        PreferenceStore.putString(context, KEY_USER, null);
        PreferenceStore.putString(context, KEY_ORGANIZATION, null);
        // Null lists make saveFlags write every permission and role flag as false.
        saveFlags(context, null, null);
        initialize(context);
    }

    private static void saveFlags(Context context, List<String> permissions, List<String> roles) {
        // Loops over the enums rather than the user's lists, so a name the app does not define is
        // never stored, and matching is exact, case included. For example, a list holding one
        // permission's name writes that flag true and every other Permission false.
        for (Permission permission : Permission.values()) {
            PermissionChecker.saveSetting(context, permission.getName(),
                    permissions != null && permissions.contains(permission.getName()));
        }
        for (UserRole role : UserRole.values()) {
            RoleChecker.setBooleanPreference(context, role.getName(),
                    roles != null && roles.contains(role.getName()));
        }
    }

    public static UserDTO getUser(Context context) {
        // Returns the cached object itself, so changing it alters the session until the next
        // initialize.
        return getInstance(context).user;
    }

    public static Long getUserId(Context context) {
        return getInstance(context).getId();
    }

    /**
     * The rank of the signed-in user's market level (as users are stored: their role's market level);
     * users of a higher rank number work under this user.
     */
    public static Integer getSessionUserId(Context context) {
        UserDTO user = getUser(context);
        // Null when the user, the role or the market level is missing.
        return user == null || user.getUserRole() == null || user.getUserRole().getMarketLevel() == null
                ? null : user.getUserRole().getMarketLevel().getRank();
    }

    public static String getName(Context context) {
        UserDTO user = getUser(context);
        return user == null ? null : user.getName();
    }

    public static String getCode(Context context) {
        UserDTO user = getUser(context);
        return user == null ? null : user.getCode();
    }

    public static String getDesignation(Context context) {
        UserDTO user = getUser(context);
        return user == null ? null : user.getDesignation();
    }

    /**
     * The signed-in user's id as text (sent with each request), or empty before anyone signed in.
     */
    public static String getUserInfo(Context context) {
        Long id = getUserId(context);
        return id == null ? "" : String.valueOf(id);
    }

    /**
     * "name - code" of any user.
     */
    public static String getDisplayName(Context context, UserDTO user) {
        if (user == null) return null;
        // A null name or code becomes empty text, so the formatted result never contains the word
        // null.
        return context.getString(R.string.name_and_code_tv,
                StringUtils.nullToEmpty(user.getName()), StringUtils.nullToEmpty(user.getCode()));
    }

    /**
     * True when the given user is the one signed in (same id).
     */
    public static boolean isSameUser(Context context, UserDTO user) {
        // Ids are compared as Long values. A user without an id, or no one signed in, gives false.
        return user != null && user.getId() != null && user.getId().equals(getUserId(context));
    }

    /**
     * True when the user's role has subordinates: the user leads a team and approves its work.
     */
    public static boolean hasTeam(Context context) {
        UserDTO user = getUser(context);
        // A null subordinate flag counts as no team.
        return user != null && user.getUserRole() != null
                && StringUtils.isTrue(user.getUserRole().getHasSubordinates());
    }

    /**
     * The profile image path of the signed-in user.
     */
    public static String getSessionName(Context context) {
        UserDTO user = getUser(context);
        return user == null ? null : user.getImage();
    }

    public static void saveProfileImage(Context context, String image) {
        UserDTO user = getUser(context);
        // Before anyone signs in there is no user to attach the image to, so nothing is stored.
        if (user == null) return;
        // Changes the cached user in place, then stores it and rebuilds the cache from the stored
        // JSON.
        user.setImage(image);
        PreferenceStore.putString(context, KEY_USER, new Gson().toJson(user));
        initialize(context);
    }

    /**
     * The code of the user's organization, which the organization details are fetched by.
     */
    public static String getOrganizationCode(Context context) {
        UserDTO user = getUser(context);
        return user == null || user.getOrganization() == null ? null : user.getOrganization().getCode();
    }

    public static void saveOrganization(Context context, OrganizationDTO organization) {
        // Null input leaves any earlier organization in place.
        if (context == null || organization == null) return;
        PreferenceStore.putString(context, KEY_ORGANIZATION, new Gson().toJson(organization));
    }

    public static OrganizationDTO getOrganization(Context context) {
        String json = PreferenceStore.getString(context, KEY_ORGANIZATION);
        // Parsed again on each call, so every caller gets a new object.
        return json == null ? null : new Gson().fromJson(json, OrganizationDTO.class);
    }

    private static UserDTO readUser(Context context) {
        String json = PreferenceStore.getString(context, KEY_USER);
        return json == null ? null : new Gson().fromJson(json, UserDTO.class);
    }
}
