/*
 * Three places a prescription can be seen, each with a sent code and a label. The enum offers a
 * list of all values and a lookup by code.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where the user saw the prescriptions of a seen Rx record. The name is what is sent.
 */
public enum SeenFrom {

    CHEMIST("CHEMIST", "Chemist"),
    CHAMBER("CHAMBER", "Chamber"),
    INSTITUTE("INSTITUTE", "Institute");

    private final String mName;
    private final String mDisplayName;

    SeenFrom(String name, String displayName) {
        this.mName = name;
        this.mDisplayName = displayName;
    }

    /**
     * A fresh modifiable list in declaration order.
     */
    public static List<SeenFrom> getAll() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    public String getName() {
        return mName;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /** The value sent under this name, or null. */
    public static SeenFrom findByName(String name) {
        for (SeenFrom value : values()) {
            // Case-sensitive: "CHAMBER" gives CHAMBER, while "chamber" and null both give null.
            if (value.mName.equals(name)) return value;
        }
        return null;
    }
}
