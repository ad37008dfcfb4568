package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A payment of a chemist as the pharmaws payment endpoints carry it.
 */
public class PaymentDTO implements Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
