/*
 * Names three product criteria (group, type and brand), each with a stored name and a display
 * name. It provides lookups from either string, plus list helpers in declaration order.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

public enum ProductCriteria {

    PRODUCT_GROUP("PRODUCT_GROUP", "Product Group"),
    PRODUCT_TYPE("PRODUCT_TYPE", "Product Type"),
    PRODUCT_BRAND("PRODUCT_BRAND", "Product Brand");

    private final String mName;
    private final String mDisplayName;

    ProductCriteria(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static ProductCriteria findByDisplayName(String str) {
        for (ProductCriteria productCriteria : ProductCriteria.values()) {
            // Exact match on the display name, so "Product Brand" gives PRODUCT_BRAND; any other
            // string, including null, gives null.
            if (productCriteria.getDisplayName().equals(str)) {
                return productCriteria;
            }
        }
        return null;
    }

    public static ProductCriteria findByName(String str) {
        for (ProductCriteria productCriteria : ProductCriteria.values()) {
            // Compares the stored name, which for every constant here equals the constant name.
            if (productCriteria.getName().equals(str)) {
                return productCriteria;
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call: "Product Group", "Product Type", "Product Brand".
     */
    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (ProductCriteria category : ProductCriteria.values()) {
            nameSet.add(category.getDisplayName());
        }
        return nameSet;
    }

    /**
     * Uses the same order as getDisplayList.
     */
    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (ProductCriteria category : ProductCriteria.values()) {
            nameSet.add(category.getName());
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
