/*
 * Lists six offer kinds, each holding a stored name and a display name. Lookups scan values() and
 * return null when nothing matches. The list helpers return fresh lists in declaration order.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public enum OfferType {

    PRODUCT_QUANTITY_OFFER("PRODUCT_QUANTITY_OFFER", "Product Quantity Offer"),
    AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT("AMOUNT_DISCOUNT_ON_PRODUCT_ORDER_AMOUNT", "Amount Discount On Product Order Amount"),
    AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE("AMOUNT_DISCOUNT_ON_PRODUCT_UNIT_PRICE", "Amount Discount On Product Unit Price"),
    PRODUCT_PERCENTAGE_DISCOUNT_OFFER("PRODUCT_PERCENTAGE_DISCOUNT_OFFER", "Product Percentage Discount Offer"),
    DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT("DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT", "Discount Amount On total Order Amount"),
    PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT("PERCENTAGE_DISCOUNT_ON_TOTAL_ORDER_AMOUNT", "Percentage Discount On Total Order Amount");

    private final String mName;
    private final String mDisplayName;

    OfferType(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static OfferType findByDisplayName(String str) {
        for (OfferType status : OfferType.values()) {
            // Comparison is exact: "Discount Amount On total Order Amount" matches
            // DISCOUNT_AMOUNT_ON_TOTAL_ORDER_AMOUNT, but the same text with "Total" capitalised
            // returns null.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static OfferType findByName(String str) {
        // Input that StringUtils.isEmpty reports as empty returns null before the loop runs.
        if(StringUtils.isEmpty(str)){
            return null;
        }
        for (OfferType status : OfferType.values()) {
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (OfferType status : OfferType.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    /**
     * Both lists follow declaration order, so equal indexes in getDisplayList and getNameList
     * describe the same offer.
     */
    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (OfferType status : OfferType.values()) {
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
