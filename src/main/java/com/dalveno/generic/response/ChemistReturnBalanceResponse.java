/*
 * Response to a chemist return balance request, with ChemistReturnBalanceBalanceResponseData as
 * its data.
 */
package com.dalveno.generic.response;

public class ChemistReturnBalanceResponse extends BaseResponse<ChemistReturnBalanceBalanceResponseData> {
}
