/*
 * Extends the base entity with a commercial flag and a list of BrandProductLineDTO; the list
 * getter returns the stored list, not a copy.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * A product brand with its product lines.
 */
public class ProductBrandDTO extends BaseEntityDTO {
    private Boolean commercial;
    private List<BrandProductLineDTO> brandProductLineList;

    /**
     * Returns a boxed Boolean despite the is prefix, so the result can be null and unboxing it
     * would throw.
     */
    public Boolean isCommercial() {
        return commercial;
    }

    public void setCommercial(Boolean commercial) {
        this.commercial = commercial;
    }

    public List<BrandProductLineDTO> getBrandProductLineList() {
        return brandProductLineList;
    }

    public void setBrandProductLineList(List<BrandProductLineDTO> brandProductLineList) {
        this.brandProductLineList = brandProductLineList;
    }
}
