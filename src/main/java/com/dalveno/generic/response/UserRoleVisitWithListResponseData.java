package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserRoleDTO;

/**
 * One page of the user roles a visit can be made with (accompany-with).
 */
public class UserRoleVisitWithListResponseData extends BasePageResponseData<UserRoleDTO> {
}
