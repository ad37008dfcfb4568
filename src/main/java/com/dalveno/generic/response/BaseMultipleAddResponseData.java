/*
 * Only a getter exists. It returns the stored list itself, which is null when absent.
 */
package com.dalveno.generic.response;

import java.util.List;

/**
 * The ids of the records the server created, in the order they were sent.
 */
public class BaseMultipleAddResponseData {
    private List<Long> idList;

    public List<Long> getIdList() {
        return idList;
    }
}
