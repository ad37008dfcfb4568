/*
 * Holds one WeekendRequestDTO for WeekendDetailsResponse, the type the request list pages; null
 * when unfilled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.WeekendRequestDTO;

public class WeekendDetailsResponseData {
    private WeekendRequestDTO weekendRequest;

    public WeekendRequestDTO getWeekendRequest() {
        return weekendRequest;
    }
}
