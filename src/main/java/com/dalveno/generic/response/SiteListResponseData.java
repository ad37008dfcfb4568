package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

/**
 * One page of sites.
 */
public class SiteListResponseData extends BasePageResponseData<SiteDTO> {
}
