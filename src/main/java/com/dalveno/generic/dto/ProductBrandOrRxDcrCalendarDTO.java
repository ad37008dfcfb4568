/*
 * A serializable pair of a product brand and its count, with plain getters and setters; count is a
 * boxed Integer, so it is null until set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/** Doctor visits in a period counted for one product brand. */
public class ProductBrandOrRxDcrCalendarDTO implements Serializable {
  private ProductBrandDTO productBrand;
  private Integer count;

  public ProductBrandDTO getProductBrand() {
    return productBrand;
  }

  public void setProductBrand(ProductBrandDTO productBrand) {
    this.productBrand = productBrand;
  }

  public Integer getCount() {
    return count;
  }

  public void setCount(Integer count) {
    this.count = count;
  }
}
