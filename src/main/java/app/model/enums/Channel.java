/*
 * Three filter choices, each a nullable Boolean flag with a label.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * How a doctor visit was made, as the visit list filters it: with or without an accompanying
 * user. The value is the accompany flag sent with the search; ALL sends none.
 */
public enum Channel {

    /**
     * The only constant whose value is null.
     */
    ALL(null, "All"),
    WITH_ACCOMPANY(true, "With Accompany"),
    WITHOUT_ACCOMPANY(false, "Without Accompany");

    private final Boolean mValue;
    private final String mDisplayName;

    Channel(Boolean value, String displayName) {
        this.mValue = value;
        this.mDisplayName = displayName;
    }

    /**
     * A fresh modifiable list in declaration order: ALL, WITH_ACCOMPANY, WITHOUT_ACCOMPANY.
     */
    public static List<Channel> getAll() {
        return new ArrayList<>(Arrays.asList(values()));
    }

    public Boolean getValue() {
        return mValue;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
