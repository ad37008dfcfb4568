/*
 * An envelope whose data is a CalmeLiaCountAndAmountDTO directly, with no page wrapper.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.CalmeLiaCountAndAmountDTO;

public class CalmeLiaCountAndAmountResponse extends BaseResponse<CalmeLiaCountAndAmountDTO> {
}
