/*
 * Invoice states with codes and labels. Two helpers turn a list of statuses into matching lists of
 * codes or labels.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * Status of a DMS invoice; ALL is the filter choice that sets no status.
 */
public enum InvoiceStatus {
    ALL("ALL", "All"),
    IN_DELIVERY("IN_DELIVERY", "In Delivery"),
    DELIVERED("DELIVERED", "Delivered"),
    REJECTED("REJECTED", "Rejected");

    private final String mName;
    private final String mDisplayName;

    InvoiceStatus(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    /**
     * A null list gives an empty list, and order is kept, so [ALL, DELIVERED] gives ["All",
     * "Delivered"].
     */
    public static List<String> getDisplayList(List<InvoiceStatus> set) {
        List<String> nameSet = new ArrayList<>();
        if (set != null) {
            for (InvoiceStatus status : set) {
                nameSet.add(status.getDisplayName());
            }
        }
        return nameSet;
    }

    /**
     * Same shape with codes: [IN_DELIVERY] gives ["IN_DELIVERY"].
     */
    public static List<String> getNameList(List<InvoiceStatus> set) {
        List<String> nameSet = new ArrayList<>();
        if (set != null) {
            for (InvoiceStatus status : set) {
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
