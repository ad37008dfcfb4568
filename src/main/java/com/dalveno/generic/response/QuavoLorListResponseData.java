package com.dalveno.generic.response;

import com.dalveno.generic.dto.QuavoLorDTO;

import java.util.List;

/**
 * One page of Rx surveys; the surveys come as List.
 */
public class QuavoLorListResponseData extends BasePageResponseData<QuavoLorDTO> {
    private List<QuavoLorDTO> list;

    public List<QuavoLorDTO> getList() {
        return list;
    }
}
