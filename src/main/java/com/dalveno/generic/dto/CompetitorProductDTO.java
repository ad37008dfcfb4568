/*
 * Describes one competitor product by id, code, name and trade price, with its owning company
 * nested as a CompetitorDTO object rather than named by an id.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A product of a competitor.
 */
public class CompetitorProductDTO implements Serializable {
    private Long id;
    private String code;
    private String name;
    /**
     * Boxed Double, so an unknown price is null rather than 0.0; unboxing it for arithmetic
     * without a null check throws NullPointerException.
     */
    private Double tradePrice;
    private CompetitorDTO competitor;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(Double tradePrice) {
        this.tradePrice = tradePrice;
    }

    public CompetitorDTO getCompetitor() {
        return competitor;
    }

    public void setCompetitor(CompetitorDTO competitor) {
        this.competitor = competitor;
    }
}
