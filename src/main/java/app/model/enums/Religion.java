/*
 * Defines four religion values, each with a stored name and a display name. It offers linear
 * lookups from either string, a mutable list of all constants, and lists of names or display
 * names.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Religion {

    MUSLIM("MUSLIM", "Muslim"),
    HINDU("HINDU", "Hindu"),
    BUDDHIST("BUDDHIST", "Buddhist"),
    CHRISTIAN("CHRISTIAN", "Christian");

    private final String mName;
    private final String mDisplayName;

    Religion(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static Religion findByDisplayName(String str) {
        for (Religion status : Religion.values()) {
            // Case-sensitive, so "Hindu" gives HINDU while "hindu" or null gives null.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static Religion findByName(String str) {
        for (Religion status : Religion.values()) {
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static List<Religion> getAll() {
        // Wraps a copy of values() in a new ArrayList, so the returned list can be changed freely.
        return new ArrayList<>(Arrays.asList(Religion.values()));
    }

    /**
     * Returns display names in declaration order, matching getAll index for index.
     */
    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (Religion status : Religion.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    /**
     * Returns stored names in the same order, "MUSLIM" first.
     */
    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (Religion status : Religion.values()) {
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
