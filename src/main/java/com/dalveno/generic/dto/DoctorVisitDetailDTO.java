/*
 * Describes one line of a visit as a bean. Whether the brand or the product is filled depends on
 * the line, and nothing here requires that only one of them is set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * One line of a doctor visit: a promoted brand, or a product given (gift, sample, journal, PPM) with its quantity, under the visit type.
 */
public class DoctorVisitDetailDTO implements Serializable {
    private Long id;
    /**
     * Free text; no set of allowed promotion types is checked here.
     */
    private String promotionType;
    private ProductBrandDTO brand;
    private ProductDTO product;
    /**
     * A Double, so fractional quantities pass through unchanged; null means no quantity was given,
     * not zero.
     */
    private Double quantity;
    private DoctorVisitTypeDTO doctorVisitType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public ProductBrandDTO getBrand() {
        return brand;
    }

    public void setBrand(ProductBrandDTO brand) {
        this.brand = brand;
    }

    public ProductDTO getProduct() {
        return product;
    }

    public void setProduct(ProductDTO product) {
        this.product = product;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public DoctorVisitTypeDTO getDoctorVisitType() {
        return doctorVisitType;
    }

    public void setDoctorVisitType(DoctorVisitTypeDTO doctorVisitType) {
        this.doctorVisitType = doctorVisitType;
    }
}
