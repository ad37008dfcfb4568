/*
 * Holds both dashboard counts in one record named count, which getCount returns as stored.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.MobileDashboardRxAndPrescriberCountDTO;

public class MobileDashboardRxAndPrescriberCountResponseData {
    private MobileDashboardRxAndPrescriberCountDTO count;

    public MobileDashboardRxAndPrescriberCountDTO getCount() {
        return count;
    }
}
