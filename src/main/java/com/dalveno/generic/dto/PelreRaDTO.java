/*
 * Read-only from outside: it has getters but no setters, so its fields are filled only from within
 * the class or by reflection.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A TaDa claim as pelreRa/list returns it; the claim list screens hold these in PelreRaListViewModel.
 */
public class PelreRaDTO implements Serializable {
    private Long id;
    private String claimDate;
    /**
     * ta and da are separate Double amounts; no total is computed here.
     */
    private Double ta;
    private Double da;
    private UserDTO user;
    private Boolean isApproved;

    public Long getId() {
        return id;
    }

    public String getClaimDate() {
        return claimDate;
    }

    public Double getTa() {
        return ta;
    }

    public Double getDa() {
        return da;
    }

    public UserDTO getUser() {
        return user;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }
}
