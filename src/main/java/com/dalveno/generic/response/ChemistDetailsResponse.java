/*
 * An envelope whose data wraps one chemist record in a chemist field.
 */
package com.dalveno.generic.response;

public class ChemistDetailsResponse extends BaseResponse<ChemistDetailsResponseData> {
}
