/*
 * Generic holder whose fields start unset and are filled only through the setters.
 */
package com.dalveno.generic.response;

import java.util.List;

/**
 * One page of items as a task hands it to a screen: the items, whether the last page has been
 * fetched, and which screen asked for them.
 */
public class CustomPaginatedListResponse<T> {
    /**
     * Starts null, and setList stores the given reference without copying it.
     */
    private List<T> list;
    /**
     * Starts false, so a page passed on before setAllDataFetched(true) always reads as having more
     * to fetch.
     */
    private boolean allDataFetched;
    /**
     * Starts null until setRequestFrom is called.
     */
    private String requestFrom;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isAllDataFetched() {
        return allDataFetched;
    }

    public void setAllDataFetched(boolean allDataFetched) {
        this.allDataFetched = allDataFetched;
    }

    public String getRequestFrom() {
        return requestFrom;
    }

    public void setRequestFrom(String requestFrom) {
        this.requestFrom = requestFrom;
    }
}
