package com.dalveno.generic.response;

import com.dalveno.generic.dto.ExpenseTypeDTO;

/**
 * One page of expense type records.
 */
public class ExpenseTypeListResponseData extends BasePageResponseData<ExpenseTypeDTO> {
}
