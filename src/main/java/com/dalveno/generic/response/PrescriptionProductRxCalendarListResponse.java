/*
 * Response to a product prescription calendar request, with
 * PrescriptionProductRxCalendarListResponseData as its data.
 */
package com.dalveno.generic.response;

public class PrescriptionProductRxCalendarListResponse extends BaseResponse<PrescriptionProductRxCalendarListResponseData> {
}
