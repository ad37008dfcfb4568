package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserDTO;

/**
 * One page of user records.
 */
public class UserListResponseData extends BasePageResponseData<UserDTO> {
}
