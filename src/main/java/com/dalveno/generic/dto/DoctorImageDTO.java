/*
 * One image entry of a doctor: the image held as a String, its kind as a nested
 * DoctorImageTypeDTO, and a record id; nothing here checks that the image matches its type.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * An image of a doctor.
 */
public class DoctorImageDTO implements Serializable {
    private Long id;
    private DoctorImageTypeDTO imageType;
    private String image;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public DoctorImageTypeDTO getImageType() {
        return imageType;
    }

    public void setImageType(DoctorImageTypeDTO imageType) {
        this.imageType = imageType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
