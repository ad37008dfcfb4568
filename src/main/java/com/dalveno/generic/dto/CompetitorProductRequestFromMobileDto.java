/*
 * Collects a new competitor product through setters only; unlike CompetitorProductDTO, it names
 * the competitor and the competitor brand by id instead of nesting objects, and holds no price or
 * id of its own.
 */
package com.dalveno.generic.dto;

/**
 * A competitor product as the app sends it to be added: its name and code, and the competitor and
 * competitor brand it belongs to.
 */
public class CompetitorProductRequestFromMobileDto {
    private String name;
    private String code;
    private Long competitorId;
    private Long competitorBrandId;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompetitorId(Long competitorId) {
        this.competitorId = competitorId;
    }

    public void setCompetitorBrandId(Long competitorBrandId) {
        this.competitorBrandId = competitorBrandId;
    }
}
