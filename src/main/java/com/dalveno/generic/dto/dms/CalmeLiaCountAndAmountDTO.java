/*
 * A holder for order figures with a selector type, a count and an amount.
 */
package com.dalveno.generic.dto.dms;

/**
 * The dashboard's DMS order figures: how many orders and their amount, for the user's own orders
 * (type 1) or the team's (type 0).
 */
public class CalmeLiaCountAndAmountDTO {
    /**
     * This is a primitive int, so a type that was never set reads 0, which by the class comment
     * means the team's figures.
     */
    private int type;
    private Integer count;
    private Double amount;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getCount() {
        return count;
    }

    public Double getAmount() {
        return amount;
    }
}
