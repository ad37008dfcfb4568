/*
 * Unlike the first list, holds one ZaltaRoInfoDTO rather than a page; null when unfilled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZaltaRoInfoDTO;

public class ZaltaRoListV2ResponseData {
    private ZaltaRoInfoDTO zaltaRoInfo;

    public ZaltaRoInfoDTO getZaltaRoInfo() {
        return zaltaRoInfo;
    }
}
