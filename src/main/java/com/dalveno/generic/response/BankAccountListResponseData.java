package com.dalveno.generic.response;

import com.dalveno.generic.dto.BankAccountDTO;

/**
 * One page of the organization's bank accounts.
 */
public class BankAccountListResponseData extends BasePageResponseData<BankAccountDTO> {
}
