/*
 * Extends BaseEntityDTO with one more BaseEntityDTO reference, priceList, which the accessors
 * store and return without copying.
 */
package com.dalveno.generic.dto;

/**
 * A chemist type with its price list.
 */
public class ValneTroDTO extends BaseEntityDTO {
    private BaseEntityDTO priceList;

    public BaseEntityDTO getPriceList() {
        return priceList;
    }

    public void setPriceList(BaseEntityDTO priceList) {
        this.priceList = priceList;
    }
}
