/*
 * An envelope whose data carries the id of a created or changed record.
 */
package com.dalveno.generic.response;

public class BaseAddResponse extends BaseResponse<BaseAddResponseData> {
}
