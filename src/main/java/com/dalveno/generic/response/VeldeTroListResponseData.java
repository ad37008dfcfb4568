/*
 * A page of VeldeTroDTO records, adding nothing to BasePageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VeldeTroDTO;

public class VeldeTroListResponseData extends BasePageResponseData<VeldeTroDTO> {
}
