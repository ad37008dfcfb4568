/*
 * Response carrying the mobile dashboard order count and amount.
 */
package com.dalveno.generic.response;

public class MobileDashboardOrderCountAndAmountResponse extends BaseResponse<MobileDashboardOrderCountAndAmountResponseData> {
}
