/*
 * A page of LeaveAccountDTO records, adding nothing to BasePageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.LeaveAccountDTO;

public class UserLeaveAccountListResponseData extends BasePageResponseData<LeaveAccountDTO> {
}
