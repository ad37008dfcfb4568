/*
 * Flattens both kinds of search result into one shape, where competitorId and competitorName are
 * the only fields that differ. All fields are read-only from outside.
 */
package com.dalveno.generic.dto;

/**
 * A product or a competitor product (then with its competitor) found by a product search.
 */
public class ProductAndCompetitorProductDto {
    private Long id;
    private String name;
    private String code;
    /**
     * tp is kept as a boxed Double, so it may be null.
     */
    private Double tp;
    private Long competitorId;
    private String competitorName;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Double getTp() {
        return tp;
    }

    public Long getCompetitorId() {
        return competitorId;
    }

    public String getCompetitorName() {
        return competitorName;
    }
}
