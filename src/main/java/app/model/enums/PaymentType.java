/*
 * Enumerates payment types, including an ALL entry alongside regular payments and return
 * adjustments. It provides lookups from stored or display names, a mutable list of all constants,
 * and list helpers.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum PaymentType {

    ALL("ALL", "All"),
    REGULAR_PAYMENT("REGULAR_PAYMENT", "Regular Payment"),
    RETURN_ADJUSTMENT("RETURN_ADJUSTMENT", "Return Adjustment");

    private final String mName;
    private final String mDisplayName;

    PaymentType(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static PaymentType findByDisplayName(String str) {
        for (PaymentType status : PaymentType.values()) {
            // Returns the first constant whose display name equals the argument exactly, or null
            // when none does.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static PaymentType findByName(String str) {
        for (PaymentType status : PaymentType.values()) {
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static List<PaymentType> getAll() {
        // Copies values() into a new ArrayList, so callers can add or remove entries without
        // affecting the enum.
        return new ArrayList<>(Arrays.asList(PaymentType.values()));
    }

    /**
     * Returns display names in declaration order, starting with "All".
     */
    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (PaymentType status : PaymentType.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    /**
     * Returns stored names in the same order as getDisplayList.
     */
    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (PaymentType status : PaymentType.values()) {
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
