package com.dalveno.generic.response;

import com.dalveno.generic.dto.ContactTypeDTO;

/**
 * One page of contact type records.
 */
public class ContactTypeListResponseData extends BasePageResponseData<ContactTypeDTO> {
}
