/*
 * A page of ZaltaRoDTO records, adding nothing to BasePageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.ZaltaRoDTO;

public class ZaltaRoListResponseData extends BasePageResponseData<ZaltaRoDTO> {
}
