/*
 * Every list data class subclasses it with its item type as T. All five fields are boxed and have
 * only getters, so any of them may be null when the answer lacks it.
 */
package com.dalveno.generic.response;

import java.util.List;

/**
 * One page of a list answer.
 */
public class BasePageResponseData<T> {
    private List<T> content;
    private Boolean last;
    private Long totalElements;
    private Integer totalPages;
    private Integer pageNumber;

    public List<T> getContent() {
        return content;
    }

    public Boolean getLast() {
        return last;
    }

    public Long getTotalElements() {
        return totalElements;
    }

    public Integer getTotalPages() {
        return totalPages;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }
}
