/*
 * Keeps only a market's id; it is a Long, so it is null until set.
 */
package com.dalveno.generic.dto.dms;

/** A market as the distribution service returns it. */
public class MarketDto {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
