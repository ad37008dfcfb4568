/*
 * Carries one chemist with its codes, contact details, location, owner, account figures, price
 * list, administrative area, sales center, route, linked markets, sub-segments and product lines,
 * and approval flags. It stores and returns values without checks, and all fields are boxed or
 * references that read as null until set. Lists are kept and returned as the same objects, so a
 * caller that changes a returned list changes this chemist too.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A chemist.
 */
public class ChemistDTO implements Serializable {
    /**
     * Both id and guid identify the chemist, and nothing here keeps them consistent with each
     * other.
     */
    private Long id;
    private String guid;
    /**
     * code and secondaryCode are separate free strings; neither is checked for format or
     * uniqueness here.
     */
    private String code;
    private String secondaryCode;
    private String name;
    private String address;
    /**
     * Stored as separate Doubles with no range check, so a chemist may carry one coordinate
     * without the other.
     */
    private Double latitude;
    private Double longitude;
    private String mobile;
    private String phone;
    private String email;
    private String ownerName;
    /**
     * Held as given; this class does nothing with it beyond storing and returning it.
     */
    private ValneTroDTO valneTro;
    private String image;
    /**
     * balance and creditLimit are stored side by side but never compared here, so any limit check
     * belongs to the code that reads both.
     */
    private Double balance;
    private Double creditLimit;
    /**
     * The price list is referred to only by the id and name of a BaseEntityDTO.
     */
    private BaseEntityDTO productPriceList;
    /**
     * The area levels are plain text rather than references, so the spelling and nesting of
     * division, district, thana and union are not checked.
     */
    private String division;
    private String district;
    private String thana;
    private String union;
    private SalesCenterDTO salesCenter;
    private DistributionRouteDTO distributionRoute;
    /**
     * The three link lists may be null or empty, and code reading them must handle both.
     */
    private List<ChemistMarketDTO> chemistMarketList;
    private List<ChemistSubSegmentDTO> chemistSubSegmentList;
    private List<ChemistProductLineDTO> chemistProductLineList;
    /**
     * These flags are data only; setting canEdit or canApprove here grants nothing, and
     * enforcement lies with the code that acts on them.
     */
    private Boolean isApproved;
    private Boolean canEdit;
    private Boolean canApprove;
    /**
     * Elements are typed as Object, so the compiler checks nothing about them and readers must
     * test each element's type before use.
     */
    private List<Object> approvalList;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public ValneTroDTO getValneTro() {
        return valneTro;
    }

    public void setValneTro(ValneTroDTO valneTro) {
        this.valneTro = valneTro;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(Double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public BaseEntityDTO getProductPriceList() {
        return productPriceList;
    }

    public void setProductPriceList(BaseEntityDTO productPriceList) {
        this.productPriceList = productPriceList;
    }

    public String getDivision() {
        return division;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getThana() {
        return thana;
    }

    public void setThana(String thana) {
        this.thana = thana;
    }

    public String getUnion() {
        return union;
    }

    public void setUnion(String union) {
        this.union = union;
    }

    public SalesCenterDTO getSalesCenter() {
        return salesCenter;
    }

    public void setSalesCenter(SalesCenterDTO salesCenter) {
        this.salesCenter = salesCenter;
    }

    public DistributionRouteDTO getDistributionRoute() {
        return distributionRoute;
    }

    public void setDistributionRoute(DistributionRouteDTO distributionRoute) {
        this.distributionRoute = distributionRoute;
    }

    public List<ChemistMarketDTO> getChemistMarketList() {
        return chemistMarketList;
    }

    public void setChemistMarketList(List<ChemistMarketDTO> chemistMarketList) {
        this.chemistMarketList = chemistMarketList;
    }

    public List<ChemistSubSegmentDTO> getChemistSubSegmentList() {
        return chemistSubSegmentList;
    }

    public void setChemistSubSegmentList(List<ChemistSubSegmentDTO> chemistSubSegmentList) {
        this.chemistSubSegmentList = chemistSubSegmentList;
    }

    public List<ChemistProductLineDTO> getChemistProductLineList() {
        return chemistProductLineList;
    }

    public void setChemistProductLineList(List<ChemistProductLineDTO> chemistProductLineList) {
        this.chemistProductLineList = chemistProductLineList;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }

    public void setCanApprove(Boolean canApprove) {
        this.canApprove = canApprove;
    }

    public List<Object> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(List<Object> approvalList) {
        this.approvalList = approvalList;
    }
}
