/*
 * Adds a read-only list of OrderDetailsBaseDTO lines to the fields inherited from OrderBaseDTO;
 * the getter returns the stored list itself.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * An order a distributor places with the company, with its product lines.
 */
public class PrimaryOrderDTO extends OrderBaseDTO {
    private List<OrderDetailsBaseDTO> primaryOrderDetailList;

    public List<OrderDetailsBaseDTO> getPrimaryOrderDetailList() {
        return primaryOrderDetailList;
    }
}
