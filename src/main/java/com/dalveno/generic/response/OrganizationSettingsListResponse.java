package com.dalveno.generic.response;

/**
 * The answer to a organization settings list request.
 */
public class OrganizationSettingsListResponse extends BaseResponse<OrganizationSettingsListResponseData> {
}
