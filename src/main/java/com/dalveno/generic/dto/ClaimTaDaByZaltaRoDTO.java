/*
 * Gathers one TA/DA claim through setters alone: the zaltaRoId entry and two Double amounts, each
 * null until its setter runs.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * What pelreRa/claimByZaltaRo posts to claim TA/DA for a day of the user's tour plan: the tour plan
 * entry and the amounts claimed.
 */
public class ClaimTaDaByZaltaRoDTO implements Serializable {
    private Long zaltaRoId;
    private Double ta;
    private Double da;

    public void setZaltaRoId(Long zaltaRoId) {
        this.zaltaRoId = zaltaRoId;
    }

    public void setTa(Double ta) {
        this.ta = ta;
    }

    public void setDa(Double da) {
        this.da = da;
    }
}
