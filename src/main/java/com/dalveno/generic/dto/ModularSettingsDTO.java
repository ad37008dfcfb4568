/*
 * Wraps one list of organization settings, which can only be read here.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * The organization settings of one module.
 */
public class ModularSettingsDTO {
    private List<OrganizationSettingsDTO> modularSettings;

    public List<OrganizationSettingsDTO> getModularSettings() {
        return modularSettings;
    }
}
