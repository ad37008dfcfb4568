/*
 * A page of WeekendRequestDTO records, the type WeekendDetailsResponseData holds singly.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.WeekendRequestDTO;

public class WeekendRequestListResponseData extends BasePageResponseData<WeekendRequestDTO> {
}
