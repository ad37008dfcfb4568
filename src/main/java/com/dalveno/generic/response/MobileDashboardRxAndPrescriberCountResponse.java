/*
 * Response carrying the mobile dashboard prescription and prescriber counts.
 */
package com.dalveno.generic.response;

public class MobileDashboardRxAndPrescriberCountResponse extends BaseResponse<MobileDashboardRxAndPrescriberCountResponseData> {
}
