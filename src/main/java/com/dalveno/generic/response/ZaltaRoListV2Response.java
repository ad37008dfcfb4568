/*
 * Types the BaseResponse answer for the V2 list, whose data is ZaltaRoListV2ResponseData.
 */
package com.dalveno.generic.response;

public class ZaltaRoListV2Response extends BaseResponse<ZaltaRoListV2ResponseData> {
}
