/*
 * Seven module roles, each with a code equal to its constant name and a display label.
 */
package app.model.enums;

/**
 * The modules a user's role gives access to. Each is kept as a boolean preference under its name
 * (see RoleChecker), written when the signed-in user is saved.
 */
public enum UserRole {

    CHEMIST("CHEMIST", "Chemist"),
    DOCTOR("DOCTOR", "Doctor"),
    DOCTOR_VISIT("DOCTOR_VISIT", "Doctor Visit"),
    ORDER("ORDER", "Order"),
    PRESCRIPTION("PRESCRIPTION", "Prescription"),
    SITE("SITE", "Site"),
    USER_ATTENDANCE("USER_ATTENDANCE", "User Attendance");

    /**
     * Codes match the constant names exactly, so DOCTOR_VISIT is stored under "DOCTOR_VISIT".
     */
    private final String mName;
    private final String mDisplayName;

    UserRole(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
