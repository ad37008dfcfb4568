/*
 * Records, for one user and tourDate, the doctor or chemist where the day starts and where it
 * ends. Each end has two slots, one DoctorDTO and one ChemistDTO, and the class does not keep them
 * exclusive, so both, one or neither may be set.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * Where a tour plan day starts and ends: a doctor or a chemist for each end.
 */
public class ZaltaRoStartEndPointDTO implements Serializable {
    private Long id;
    private String tourDate;
    private UserDTO user;
    /**
     * A day that starts at a chemist would have startChemist set and startDoctor null; nothing in
     * the class checks that pairing.
     */
    private DoctorDTO startDoctor;
    private DoctorDTO endDoctor;
    private ChemistDTO startChemist;
    private ChemistDTO endChemist;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTourDate() {
        return tourDate;
    }

    public void setTourDate(String tourDate) {
        this.tourDate = tourDate;
    }

    public void setUser(UserDTO user) {
        this.user = user;
    }

    public DoctorDTO getStartDoctor() {
        return startDoctor;
    }

    public void setStartDoctor(DoctorDTO startDoctor) {
        this.startDoctor = startDoctor;
    }

    public DoctorDTO getEndDoctor() {
        return endDoctor;
    }

    public void setEndDoctor(DoctorDTO endDoctor) {
        this.endDoctor = endDoctor;
    }

    public ChemistDTO getStartChemist() {
        return startChemist;
    }

    public void setStartChemist(ChemistDTO startChemist) {
        this.startChemist = startChemist;
    }

    public ChemistDTO getEndChemist() {
        return endChemist;
    }

    public void setEndChemist(ChemistDTO endChemist) {
        this.endChemist = endChemist;
    }
}
