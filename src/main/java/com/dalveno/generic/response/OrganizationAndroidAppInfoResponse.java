package com.dalveno.generic.response;

/**
 * The organization's Android app information (current and minimum version, download address).
 */
public class OrganizationAndroidAppInfoResponse extends BaseResponse<OrganizationAndroidAppInfoResponseData> {
}
