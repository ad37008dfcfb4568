package com.dalveno.generic.dto;

/** The visit or prescription count of a product in the reported period. */
public class ProductDcrOrRxCalendarDTO {
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
