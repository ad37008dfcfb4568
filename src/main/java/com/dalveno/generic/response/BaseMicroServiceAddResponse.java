/*
 * An envelope whose data carries only the id of the saved record.
 */
package com.dalveno.generic.response;

public class BaseMicroServiceAddResponse extends BaseResponse<BaseMicroServiceAddResponseData> {
}
