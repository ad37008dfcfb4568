/*
 * A read-only row for one product, with allocated, used and remaining quantities held exactly as
 * given.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * How much of a sample product a user was allocated in a month, used in visits, and has left.
 */
public class VeldeTroUsageReportDTO implements Serializable {
    private Long id;
    private ProductDTO product;
    private Double allocated;
    private Double used;
    /**
     * Remaining is not derived here from allocated and used; the three are stored apart, so
     * allocated 10 and used 4 need not come with remaining 6.
     */
    private Double remaining;

    public ProductDTO getProduct() {
        return product;
    }

    public Double getAllocated() {
        return allocated;
    }

    public Double getUsed() {
        return used;
    }

    public Double getRemaining() {
        return remaining;
    }
}
