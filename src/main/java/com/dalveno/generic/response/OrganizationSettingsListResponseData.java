package com.dalveno.generic.response;

import com.dalveno.generic.dto.ModularSettingsDTO;

/**
 * The organization's settings, grouped by module.
 */
public class OrganizationSettingsListResponseData extends BasePageResponseData<ModularSettingsDTO> {
}
