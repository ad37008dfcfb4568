/*
 * A page of VisitDTO records, the type VisitDetailsResponseData holds singly.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.VisitDTO;

public class VisitListResponseData extends BasePageResponseData<VisitDTO> {
}
