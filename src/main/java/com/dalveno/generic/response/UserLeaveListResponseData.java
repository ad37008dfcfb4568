/*
 * A page of UserLeaveDTO records, the type the details answer carries singly.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

public class UserLeaveListResponseData extends BasePageResponseData<UserLeaveDTO> {
}
