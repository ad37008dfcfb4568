/*
 * Types the BaseResponse answer whose data is a QualaDexTypeListResponseData.
 */
package com.dalveno.generic.response;

public class QualaDexTypeListResponse extends BaseResponse<QualaDexTypeListResponseData> {
}
