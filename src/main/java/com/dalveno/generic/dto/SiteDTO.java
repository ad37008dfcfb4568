/*
 * Carries one site with its identifiers, contact and owner details, position, image, type
 * references, market and product-line links and approval state. Related records are held as whole
 * objects of the nested types, and the two lists are stored and returned as the same objects the
 * setters receive. The class is Serializable, so under Java serialization every non-transient
 * object it refers to must be serializable too.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A site.
 */
public class SiteDTO implements Serializable {
    /**
     * id and guid are both kept; nothing here derives one from the other or checks that either is
     * set.
     */
    private Long id;
    private String guid;
    private String code;
    private String secondaryCode;
    private String name;
    private String address;
    private String mobile;
    /**
     * Latitude and longitude are Double, so a site without a position holds null here; no range
     * check is made.
     */
    private Double latitude;
    private Double longitude;
    private String image;
    private String ownerName;
    private String ownerEmail;
    private String ownerMobile;
    /**
     * ownerType and siteType hold whole objects rather than their ids.
     */
    private SiteOwnerTypeDTO ownerType;
    private SiteTypeDTO siteType;
    /**
     * Each entry wraps one MarketDTO together with its own id, so the link record and the market
     * it points to are separate objects.
     */
    private List<SiteMarketDTO> siteMarketList;
    private List<SiteProductLineDTO> siteProductLineList;
    /**
     * Both approval flags are Boolean, so null is possible besides true and false; the getters
     * return them without defaulting.
     */
    private Boolean isApproved;
    private Boolean canApprove;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSecondaryCode() {
        return secondaryCode;
    }

    public void setSecondaryCode(String secondaryCode) {
        this.secondaryCode = secondaryCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    public SiteOwnerTypeDTO getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(SiteOwnerTypeDTO ownerType) {
        this.ownerType = ownerType;
    }

    public SiteTypeDTO getSiteType() {
        return siteType;
    }

    public void setSiteType(SiteTypeDTO siteType) {
        this.siteType = siteType;
    }

    public List<SiteMarketDTO> getSiteMarketList() {
        return siteMarketList;
    }

    /**
     * Keeps the given list itself; changes made to it afterwards are visible through
     * getSiteMarketList.
     */
    public void setSiteMarketList(List<SiteMarketDTO> siteMarketList) {
        this.siteMarketList = siteMarketList;
    }

    public List<SiteProductLineDTO> getSiteProductLineList() {
        return siteProductLineList;
    }

    public void setSiteProductLineList(List<SiteProductLineDTO> siteProductLineList) {
        this.siteProductLineList = siteProductLineList;
    }

    /**
     * Named after the field rather than as isApproved; it returns the Boolean as stored, null
     * included.
     */
    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }
}
