package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserRoleDTO;

/**
 * One page of user role records.
 */
public class UserRoleListResponseData extends BasePageResponseData<UserRoleDTO> {
}
