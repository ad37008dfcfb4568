/*
 * A page of StockDTO records, adding nothing to BasePageResponseData.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.StockDTO;

public class StockListResponseData extends BasePageResponseData<StockDTO> {
}
