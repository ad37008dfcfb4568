/*
 * Two fixed statuses, each looked up by its stored code and shown by its label.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A doctor's marital status. Each constant has a name equal to its constant name and a display
 * label.
 */
public enum DoctorType {

    SINGLE("SINGLE", "Single"),
    MARRIED("MARRIED", "Married");

    /**
     * The code that findByName matches, such as "SINGLE".
     */
    private final String mName;
    private final String mDisplayName;

    DoctorType(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    /**
     * Exact name match; unknown or null input gives null.
     */
    public static DoctorType findByName(String str) {
        for (DoctorType status : DoctorType.values()) {
            // equals is case-sensitive, so "married" gives null while "MARRIED" gives MARRIED.
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * A new modifiable list; changing it does not affect values().
     */
    public static List<DoctorType> getAll() {
        return new ArrayList<>(Arrays.asList(DoctorType.values()));
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
