/*
 * Holds one UserLeaveDTO for UserLeaveDetailsResponse; getUserLeave returns null when unfilled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.UserLeaveDTO;

public class UserLeaveDetailsResponseData {
    private UserLeaveDTO userLeave;

    public UserLeaveDTO getUserLeave() {
        return userLeave;
    }
}
