/*
 * Lists four reasons for a return, each with a stored name and a sentence-case display name. It
 * offers lookups from either string, plus list helpers in declaration order.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum ReturnReason {

    DEFECTIVE_GOODS("DEFECTIVE_GOODS", "Defective goods"),
    EXCESS_QUANTITY_SHIPPED("EXCESS_QUANTITY_SHIPPED", "Excess quantity shipped"),
    EXCESS_QUANTITY_ORDERED("EXCESS_QUANTITY_ORDERED", "Excess quantity ordered"),
    GOODS_SHIPPED_TOO_LATE("GOODS_SHIPPED_TOO_LATE", "Goods shipped too late");

    private final String mName;
    private final String mDisplayName;

    ReturnReason(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static ReturnReason findByDisplayName(String str) {
        for (ReturnReason status : ReturnReason.values()) {
            // Comparison is exact, so "Defective Goods" with a capital G returns null; only
            // "Defective goods" finds DEFECTIVE_GOODS.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static ReturnReason findByName(String str) {
        for (ReturnReason status : ReturnReason.values()) {
            // Matches stored names, which equal the constant names; null or unknown input yields
            // null.
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call, from "Defective goods" to "Goods shipped too late".
     */
    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (ReturnReason status : ReturnReason.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    /**
     * Uses the same order as getDisplayList.
     */
    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (ReturnReason status : ReturnReason.values()) {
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
