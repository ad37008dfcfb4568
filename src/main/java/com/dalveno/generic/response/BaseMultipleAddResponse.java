/*
 * An envelope whose data lists the ids of several created records.
 */
package com.dalveno.generic.response;

public class BaseMultipleAddResponse extends BaseResponse<BaseMultipleAddResponseData> {
}
