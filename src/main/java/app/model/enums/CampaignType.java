/*
 * Lists the three campaign kinds, each with a stored name and a display name. Linear lookups map
 * either string to a constant, and helpers list all names or display names in declaration order.
 */
package app.model.enums;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public enum CampaignType {

    PRODUCT_QUANTITY_SALES_CAMPAIGN("PRODUCT_QUANTITY_SALES_CAMPAIGN", "Product Quantity Sales Campaign"),
    PRODUCT_AMOUNT_SALES_CAMPAIGN("PRODUCT_AMOUNT_SALES_CAMPAIGN", "Product Amount Sales Campaign"),
    TOTAL_ORDER_AMOUNT_CAMPAIGN("TOTAL_ORDER_AMOUNT_CAMPAIGN", "Total Order Amount Campaign");

    private final String mName;
    private final String mDisplayName;

    CampaignType(String value, String displayName) {
        this.mName = value;
        this.mDisplayName = displayName;
    }

    public static CampaignType findByDisplayName(String str) {
        for (CampaignType status : CampaignType.values()) {
            // A null argument never equals a display name, so this returns null for it rather than
            // throwing.
            if (status.getDisplayName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    public static CampaignType findByName(String str) {
        // Input that StringUtils.isEmpty reports as empty returns null before any comparison.
        if(StringUtils.isEmpty(str)){
            return null;
        }
        for (CampaignType status : CampaignType.values()) {
            if (status.getName().equals(str)) {
                return status;
            }
        }
        return null;
    }

    /**
     * Builds a new mutable list on each call, in declaration order.
     */
    public static List<String> getDisplayList() {
        List<String> nameSet = new ArrayList<>();
        for (CampaignType status : CampaignType.values()) {
            nameSet.add(status.getDisplayName());
        }
        return nameSet;
    }

    public static List<String> getNameList() {
        List<String> nameSet = new ArrayList<>();
        for (CampaignType status : CampaignType.values()) {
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
