package com.dalveno.generic.response;

/**
 * The answer to a contact type list request.
 */
public class ContactTypeListResponse extends BaseResponse<ContactTypeListResponseData> {
}
