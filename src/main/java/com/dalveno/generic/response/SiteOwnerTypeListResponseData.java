package com.dalveno.generic.response;

import com.dalveno.generic.dto.SiteOwnerTypeDTO;

/**
 * One page of site owner type records.
 */
public class SiteOwnerTypeListResponseData extends BasePageResponseData<SiteOwnerTypeDTO> {
}
