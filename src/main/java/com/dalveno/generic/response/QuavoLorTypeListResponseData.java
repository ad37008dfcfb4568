package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorTypeDTO;

/**
 * One page of quavo lor type records.
 */
public class QuavoLorTypeListResponseData extends BasePageResponseData<QuavoLorTypeDTO> {
}
