package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteTypeDTO;

/**
 * One page of site type records.
 */
public class SiteTypeListResponseData extends BasePageResponseData<SiteTypeDTO> {
}
