/*
 * Names the kinds of form field, from single and multiple selection to text, numbers, images,
 * files and headers. Each kind has a stored name and a display name, and the enum converts between
 * those strings and constants.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum FieldType {

    SINGLE_SELECTION("SINGLE_SELECTION", "Single Selection"),
    MULTIPLE_SELECTION("MULTIPLE_SELECTION", "Multiple Selection"),
    TEXT("TEXT", "Text"),
    NUMBER("NUMBER", "Number"),
    DECIMAL_POINT("DECIMAL_POINT", "Decimal Point"),
    IMAGE("IMAGE", "Image"),
    FILE("FILE", "File"),
    MULTIPLE_IMAGE("MULTIPLE_IMAGE", "Multiple Image"),
    MULTIPLE_FILE("MULTIPLE_FILE", "Multiple File"),
    HEADER("HEADER", "Header");

    private final String mName;
    private final String mDisplayName;

    FieldType(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static FieldType findByDisplayName(String str) {
        for (FieldType status : FieldType.values()) {
            // Linear scan returning the first exact, case-sensitive match; an unknown or null
            // string gives null.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Looks up by stored name: "DECIMAL_POINT" gives DECIMAL_POINT, while the display text
     * "Decimal Point" gives null.
     */
    public static FieldType findByName(String str) {
        for (FieldType status : FieldType.values()) {
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Returns a new list of the ten display names in declaration order.
     */
    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (FieldType status : FieldType.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    /**
     * Uses the same order as getDisplayList, so index i in both lists refers to the same constant.
     */
    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (FieldType status : FieldType.values()) {
            nameSet.add(status.getName());
        }
        return nameSet;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
