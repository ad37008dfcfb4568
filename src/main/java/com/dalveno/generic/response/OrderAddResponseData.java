/*
 * Carries a single id and an id list side by side; both can be null, and nothing here ties one to
 * the other.
 */
package com.dalveno.generic.response;

import java.util.List;

/**
 * The id of the order that was added or edited.
 */
public class OrderAddResponseData {
    private Long id;
    private List<Long> idList;

    public Long getId() {
        return id;
    }

    public List<Long> getIdList() {
        return idList;
    }
}
