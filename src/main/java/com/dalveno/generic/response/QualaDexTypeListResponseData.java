/*
 * Carries QualaDexTypeDto records in one plain list rather than a BasePageResponseData page; the
 * field has no initializer, so getList returns null unless it was filled.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.doctorDonation.QualaDexTypeDto;

import java.util.List;

public class QualaDexTypeListResponseData {
    private List<QualaDexTypeDto> list;

    public List<QualaDexTypeDto> getList() {
        return list;
    }
}
