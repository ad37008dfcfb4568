package com.dalveno.generic.response;

import com.dalveno.generic.dto.CampaignDTO;

/**
 * One page of product campaigns.
 */
public class CampaignListResponseData extends BasePageResponseData<CampaignDTO> {
}
