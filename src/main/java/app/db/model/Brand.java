/*
 * Plain mutable holder for one chemist row, with getters and setters only: identity and codes,
 * contact details, location, money figures, administrative areas, market and route links, approval
 * flags and some raw text. Every field is a wrapper or String, so each starts null, and absent
 * data reads back as null, never 0 or false. Several concepts appear under more than one field
 * with no code linking them, so each setter changes only its own field and nothing is checked.
 */
package app.db.model;

/**
 * A chemist (chemists).
 */
public class Brand {
    /**
     * localId, id and the later chemistId are three separate Long fields; nothing here derives one
     * from another or keeps them equal.
     */
    private Long localId;
    private Long id;
    /**
     * code and secondaryCode are independent strings; neither is checked for format or uniqueness.
     */
    private String code;
    private String secondaryCode;
    private String name;
    private String address;
    /**
     * The coordinates are Double, so a chemist without a location keeps null rather than 0.0,
     * which would be a real point on the map; test for null before using them.
     */
    private Double latitude;
    private Double longitude;
    /**
     * mobile, phone, email and the later contact are free text with no validation in this class.
     */
    private String mobile;
    private String phone;
    private String email;
    private String ownerName;
    /**
     * valneTroId and valneTroName are set separately; changing the id does not update the name.
     */
    private Long valneTroId;
    private String valneTroName;
    /**
     * priceListId is a Long and priceList a String; neither is derived from the other.
     */
    private Long priceListId;
    private String image;
    /**
     * balance, creditLimit and outstandingAmount are Doubles with no range checks, so negatives
     * are accepted. Double also holds decimals inexactly, so sums of amounts can pick up rounding
     * error.
     */
    private Double balance;
    private Double creditLimit;
    /**
     * division, district, thana and union, like city, region, territory and site further down, are
     * plain strings with no cross-check between levels.
     */
    private String division;
    private String district;
    private String thana;
    private String union;
    /**
     * subSegmentNames holds the names as one string, not a list; no separator is defined here.
     */
    private String subSegmentNames;
    private Long salesCenterId;
    /**
     * distributionRouteName is a separate field and does not follow distributionRouteId when the
     * id changes.
     */
    private Long distributionRouteId;
    private String distributionRouteName;
    /**
     * marketNames and marketIds are strings, while marketId further down is a single Long; setting
     * one does not touch the others.
     */
    private String marketNames;
    private String marketIds;
    /**
     * The three flags are Boolean wrappers: null means unset, and unboxing one in a condition
     * throws NullPointerException, so compare with Boolean.TRUE.equals when null should count as
     * false.
     */
    private Boolean isApproved;
    private Boolean canEdit;
    private Boolean canApprove;
    /**
     * Kept as raw text; nothing here parses it, so malformed content is stored as it is.
     */
    private String approvalListJson;
    private String priceList;
    private Long chemistId;
    private String city;
    private String contact;
    private Long marketId;
    private String note;
    private Double outstandingAmount;
    private String pincode;
    private String region;
    private String site;
    private String territory;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Long getValneTroId() {
        return valneTroId;
    }

    public void setValneTroId(Long valneTroId) {
        this.valneTroId = valneTroId;
    }

    public String getValneTroName() {
        return valneTroName;
    }

    public void setValneTroName(String valneTroName) {
        this.valneTroName = valneTroName;
    }

    public Long getPriceListId() {
        return priceListId;
    }

    public void setPriceListId(Long priceListId) {
        this.priceListId = priceListId;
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

    public String getSubSegmentNames() {
        return subSegmentNames;
    }

    public void setSubSegmentNames(String subSegmentNames) {
        this.subSegmentNames = subSegmentNames;
    }

    public Long getSalesCenterId() {
        return salesCenterId;
    }

    public void setSalesCenterId(Long salesCenterId) {
        this.salesCenterId = salesCenterId;
    }

    public Long getDistributionRouteId() {
        return distributionRouteId;
    }

    public void setDistributionRouteId(Long distributionRouteId) {
        this.distributionRouteId = distributionRouteId;
    }

    public String getDistributionRouteName() {
        return distributionRouteName;
    }

    public void setDistributionRouteName(String distributionRouteName) {
        this.distributionRouteName = distributionRouteName;
    }

    public String getMarketNames() {
        return marketNames;
    }

    public void setMarketNames(String marketNames) {
        this.marketNames = marketNames;
    }

    public String getMarketIds() {
        return marketIds;
    }

    public void setMarketIds(String marketIds) {
        this.marketIds = marketIds;
    }

    /**
     * The getter keeps the field's is prefix, so by JavaBeans naming the property is isApproved,
     * not approved.
     */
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

    public String getApprovalListJson() {
        return approvalListJson;
    }

    public void setApprovalListJson(String approvalListJson) {
        this.approvalListJson = approvalListJson;
    }

    public String getPriceList() {
        return priceList;
    }

    public void setPriceList(String priceList) {
        this.priceList = priceList;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Returns null, not 0.0, when never set; adding it to a double unboxes it and throws
     * NullPointerException.
     */
    public Double getOutstandingAmount() {
        return outstandingAmount;
    }

    public void setOutstandingAmount(Double outstandingAmount) {
        this.outstandingAmount = outstandingAmount;
    }

    /**
     * pincode is a String, so leading zeros survive: "0123" stays "0123", where a numeric field
     * would keep 123.
     */
    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getTerritory() {
        return territory;
    }

    public void setTerritory(String territory) {
        this.territory = territory;
    }
}
