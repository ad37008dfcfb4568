/*
 * Extends BaseEntityDTO with a route code and its sales centre, which is typed only as a plain
 * BaseEntityDTO, so the centre carries nothing beyond what that base type declares.
 */
package com.dalveno.generic.dto;

/**
 * A distribution route of a sales centre.
 */
public class DistributionRouteDTO extends BaseEntityDTO {
    private String code;
    private BaseEntityDTO salesCenter;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public BaseEntityDTO getSalesCenter() {
        return salesCenter;
    }

    public void setSalesCenter(BaseEntityDTO salesCenter) {
        this.salesCenter = salesCenter;
    }
}
