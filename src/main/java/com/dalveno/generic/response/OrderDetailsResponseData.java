/*
 * Holds one order as an OrderDTO, the same type used for stored and previewed orders alike.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrderDTO;

/**
 * One order, as stored or as previewed.
 */
public class OrderDetailsResponseData {
    private OrderDTO order;

    public OrderDTO getOrder() {
        return order;
    }
}
