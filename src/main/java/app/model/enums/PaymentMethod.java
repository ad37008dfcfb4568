/*
 * Defines the two payment methods, CASH and CREDIT, each with a stored name and a display name,
 * and converts between those strings and constants or lists them.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum PaymentMethod {

    CASH("CASH", "Cash"),
    CREDIT("CREDIT", "Credit");

    private final String mName;
    private final String mDisplayName;

    PaymentMethod(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static PaymentMethod findByDisplayName(String str) {
        for (PaymentMethod status : PaymentMethod.values()) {
            // Exact, case-sensitive match on the display name, so "cash" or null returns null.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Matches the stored name: "CREDIT" gives CREDIT, while "Credit" gives null.
     */
    public static PaymentMethod findByName(String str) {
        for (PaymentMethod status : PaymentMethod.values()) {
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, here ["Cash", "Credit"].
     */
    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (PaymentMethod status : PaymentMethod.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    /**
     * Likewise returns ["CASH", "CREDIT"], in the same order.
     */
    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (PaymentMethod status : PaymentMethod.values()) {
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
