/*
 * Holds the organization record that carries the app information, which getOrganization returns
 * unchanged.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.OrganizationDTO;

/**
 * The organization's Android app information (current and minimum version, download address).
 */
public class OrganizationAndroidAppInfoResponseData {
    private OrganizationDTO organization;

    public OrganizationDTO getOrganization() {
        return organization;
    }
}
