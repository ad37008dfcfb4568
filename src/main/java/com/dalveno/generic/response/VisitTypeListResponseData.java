/*
 * A page of VisitTypeDTO records, adding nothing to BasePageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitTypeDTO;

public class VisitTypeListResponseData extends BasePageResponseData<VisitTypeDTO> {
}
