/*
 * An envelope whose data wraps one chemist's balance details in a dto field.
 */
package com.dalveno.generic.response;

public class ChemistBalanceResponse extends BaseResponse<ChemistBalanceResponseData> {
}
