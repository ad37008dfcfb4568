package com.dalveno.generic.response;

/**
 * The user's own TA/DA location (headquarters) under the distance-wise rule.
 */
public class CyvaNexGetMyLocationResponse extends BaseResponse<CyvaNexGetMyLocationResponseData> {
}
