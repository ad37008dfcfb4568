/*
 * Unlike most answers here, the data is the SalesReturnDto itself, with no wrapper class.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.dms.SalesReturnDto;

public class SalesReturnDetailsResponse extends BaseResponse<SalesReturnDto> {
}
