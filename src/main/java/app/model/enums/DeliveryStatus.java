/*
 * Enumerates delivery states from ALL through PROCESSED, each holding a stored name and a display
 * name. Static lookups scan values() and return the first constant whose string matches, or null.
 * The list helpers produce fresh lists of names or display names, either for every constant or for
 * a caller-supplied list.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum DeliveryStatus {

    ALL("ALL", "All"),
    RETURNED("RETURNED", "Returned"),
    PARTIALLY_DELIVERED("PARTIALLY_DELIVERED", "Partially Delivered"),
    DELIVERED("DELIVERED", "Delivered"),
    REFUNDED("REFUNDED", "Refunded"),
    ORDERED("ORDERED", "Ordered"),
    PARTIALLY_ORDERED("PARTIALLY_ORDERED", "Partially Ordered"),
    UNPROCESSED("UNPROCESSED", "Unprocessed"),
    PROCESSED("PROCESSED", "Processed");

    private final String mName;
    private final String mDisplayName;

    DeliveryStatus(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static DeliveryStatus findByDisplayName(String str) {
        for (DeliveryStatus status : DeliveryStatus.values()) {
            // Matching is exact and case-sensitive, so "delivered" finds nothing and yields null.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static DeliveryStatus findByName(String str) {
        for (DeliveryStatus status : DeliveryStatus.values()) {
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Each call returns a new ArrayList in declaration order, starting "All", "Returned",
     * "Partially Delivered".
     */
    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (DeliveryStatus status : DeliveryStatus.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    /**
     * A null list yields an empty result. Elements keep the caller's order and duplicates, and a
     * null element throws NullPointerException.
     */
    public static List<String> getDisplayList(List<DeliveryStatus> set) {
        List<String> nameSet = new ArrayList<>();
        if (set != null) {
            for (DeliveryStatus status : set) {
                nameSet.add(status.getDisplayName());
            }
        }
        return nameSet;
    }

    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (DeliveryStatus status : DeliveryStatus.values()) {
            nameSet.add(status.getName());
        }
        return nameSet;
    }

    /**
     * Same null handling as getDisplayList(List), but collects stored names.
     */
    public static List<String> getNameList(List<DeliveryStatus> set) {
        List<String> nameSet = new ArrayList<>();
        if (set != null) {
            for (DeliveryStatus status : set) {
                nameSet.add(status.getName());
            }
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
