package app.model.enums;

/**
 * The modules a user's role gives access to. Each is kept as a boolean preference under its name
 * (see RoleChecker), written when the signed-in user is saved.
 */
public enum UserRole {

    CHEMIST("CHEMIST"),
    DOCTOR("DOCTOR"),
    DOCTOR_VISIT("DOCTOR_VISIT"),
    ORDER("ORDER"),
    PRESCRIPTION("PRESCRIPTION"),
    SITE("SITE"),
    USER_ATTENDANCE("USER_ATTENDANCE");

    private final String mName;

    UserRole(String value) {
        this.mName = value;
    }

    public String getName() {
        return mName;
    }
}
