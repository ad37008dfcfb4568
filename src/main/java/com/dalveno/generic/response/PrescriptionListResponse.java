/*
 * Response to a prescription list request; its data is one page of prescriptions.
 */
package com.dalveno.generic.response;

public class PrescriptionListResponse extends BaseResponse<PrescriptionListResponseData> {
}
