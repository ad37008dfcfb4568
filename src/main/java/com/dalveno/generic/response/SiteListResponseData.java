package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteDTO;

/**
 * One page of site records.
 */
public class SiteListResponseData extends BasePageResponseData<SiteDTO> {
}
