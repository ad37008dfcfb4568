/*
 * Order states with codes and labels. Helpers turn a list of statuses into codes or labels in the
 * same order.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

/**
 * The states of a DMS order, from placed to delivered; ALL stands for no restriction in filters.
 */
public enum OrderStatus {
    ALL("ALL", "All"),
    PENDING("PENDING", "Pending"),
    APPROVED("APPROVED", "Approved"),
    REJECTED("REJECTED", "Rejected"),
    SENT_TO_DEPOT("SENT_TO_DEPOT", "Sent to depot"),
    IN_DELIVERY("IN_DELIVERY", "In delivery"),
    DELIVERED("DELIVERED", "Delivered"),
    DELIVERY_REJECTED("DELIVERY_REJECTED", "Delivery rejected");

    private final String mName;
    private final String mDisplayName;

    OrderStatus(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    /**
     * The list must not be null, unlike InvoiceStatus's helpers. For example, [PENDING, APPROVED]
     * gives ["PENDING", "APPROVED"].
     */
    public static List<String> getNameList(List<OrderStatus> statuses) {
        List<String> names = new ArrayList<>();
        for (OrderStatus status : statuses) {
            names.add(status.getName());
        }
        return names;
    }

    /**
     * Same rule as getNameList, with labels: [SENT_TO_DEPOT] gives ["Sent to depot"].
     */
    public static List<String> getDisplayList(List<OrderStatus> statuses) {
        List<String> names = new ArrayList<>();
        for (OrderStatus status : statuses) {
            names.add(status.getDisplayName());
        }
        return names;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public String getName() {
        return mName;
    }
}
