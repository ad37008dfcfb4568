/*
 * Pairs a nested ProductDTO with a quantity kept as a Double rather than an integer count, so
 * fractional quantities pass through; both stay null until set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** Product quantity given in doctor visits in a period, for one product. */
public class DcrSummaryByProductDTO implements Serializable {
  private ProductDTO product;
  private Double quantity;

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
}
