/*
 * An envelope whose data is one page of product campaigns.
 */
package com.dalveno.generic.response;

public class CampaignListResponse extends BaseResponse<CampaignListResponseData> {
}
