/*
 * Pairs a nested RxFromDto, which holds a capture source's id and name, with an Integer count; all
 * fields have plain getters and setters.
 */
package com.dalveno.generic.dto;

/** The prescription count of one capture source. */
public class RxFromCountDTO {
    private RxFromDto rxFrom;
    private Integer count;

    public RxFromDto getRxFrom() {
        return rxFrom;
    }

    public void setRxFrom(RxFromDto rxFrom) {
        this.rxFrom = rxFrom;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /** Where prescriptions were captured. */
    public static class RxFromDto {
        /**
         * A static nested class, so it can be created without an outer RxFromCountDTO instance. It
         * stands apart from BaseEntityDTO and declares its own id and name.
         */
        private Long id;
        private String name;

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
