/*
 * Pairs a ProductDTO with an Integer count through plain getters and setters. Unlike the brand
 * variant it is not Serializable, and the count is null until set.
 */
package com.dalveno.generic.dto;

/** The visit or prescription count of a product in the reported period. */
public class ProductDcrOrRxCalendarDTO {
    private ProductDTO product;
    private Integer count;

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
