/*
 * Adds to the base entity an institute's address, photo, position, type and the markets it belongs
 * to. All of these are null until set.
 */
package com.dalveno.generic.dto;

import java.util.List;

/**
 * An institute.
 */
public class InstituteDTO extends BaseEntityDTO {
    private String address;
    /**
     * A string holding the photo reference; the image data itself is not part of this object.
     */
    private String image;
    /**
     * Separate nullable Doubles; one may be set without the other, and no range check applies.
     */
    private Double latitude;
    private Double longitude;
    private InstituteTypeDTO instituteType;
    /**
     * Each entry wraps a market with its own link id; the list is stored as given, without a copy.
     */
    private List<InstituteMarketDTO> instituteMarketList;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public InstituteTypeDTO getInstituteType() {
        return instituteType;
    }

    public void setInstituteType(InstituteTypeDTO instituteType) {
        this.instituteType = instituteType;
    }

    public List<InstituteMarketDTO> getInstituteMarketList() {
        return instituteMarketList;
    }

    public void setInstituteMarketList(List<InstituteMarketDTO> instituteMarketList) {
        this.instituteMarketList = instituteMarketList;
    }
}
