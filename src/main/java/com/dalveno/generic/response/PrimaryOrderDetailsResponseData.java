package com.dalveno.generic.response;

import com.dalveno.generic.dto.PrimaryOrderDTO;

/**
 * One primary order, as stored or as priced by a preview.
 */
public class PrimaryOrderDetailsResponseData {
    private PrimaryOrderDTO primaryOrder;

    public PrimaryOrderDTO getPrimaryOrder() {
        return primaryOrder;
    }
}
