/*
 * Two fixed attendance codes, each with a code and a label, looked up by code.
 */
package app.model.enums;

/**
 * The two kinds of attendance a user gives: checking in and checking out.
 */
public enum AttendanceType {

    /**
     * Codes equal the constant names, so findByName("OUT") gives OUT.
     */
    IN("IN", "In"),
    OUT("OUT", "Out");

    private final String mName;
    private final String mDisplayName;

    AttendanceType(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    /**
     * Matches getName(); unknown or null input returns null.
     */
    public static AttendanceType findByName(String str) {
        for (AttendanceType type : AttendanceType.values()) {
            // The match is case-sensitive, so "in" gives null.
            if (type.getName().equals(str)) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
