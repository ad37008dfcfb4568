/*
 * A read-only stock line: a nested ProductDto with id, code and name, and the available quantity.
 * Both classes expose getters only and implement Serializable, so serializing a line writes its
 * product too.
 */
package com.dalveno.generic.dto.dms;

import java.io.Serializable;

/**
 * The quantity of one product a market's depot has available.
 */
public class DepotStockListByMarketDto implements Serializable {
    private ProductDto product;
    /**
     * A null here means absent, which differs from a stock of 0.
     */
    private Double availableQuantity;

    public ProductDto getProduct() {
        return product;
    }

    public Double getAvailableQuantity() {
        return availableQuantity;
    }

    /**
     * The product of a stock line.
     */
    public static class ProductDto implements Serializable {
        private Long id;
        private String code;
        private String name;

        public Long getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
