/*
 * Holds the dashboard's order count and amount in one record named order, which getOrder returns
 * as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MobileDashboardOrderCountAndAmountDTO;

public class MobileDashboardOrderCountAndAmountResponseData {
    private MobileDashboardOrderCountAndAmountDTO order;

    public MobileDashboardOrderCountAndAmountDTO getOrder() {
        return order;
    }
}
