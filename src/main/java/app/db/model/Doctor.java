/*
 * Collects everything held about one doctor in a single flat object: identity and codes, a market
 * and category, designation and qualifications, contact details, status, image references and a
 * few counts. Each field is a boxed value or a string reached through a plain getter and setter,
 * so every field starts null and nothing is validated, defaulted or derived from another field.
 * The fields ending in Json and allMarketIdList are raw strings that this class never parses or
 * builds, so their format is fixed only by the code that reads and writes them.
 */
package app.db.model;

/**
 * A doctor; lists of related items are kept as JSON (doctors).
 */
public class Doctor {
    /**
     * localId and id are two separate identifiers, and the class never sets one from the other, so
     * code that matches doctors must say which one it compares.
     */
    private Long localId;
    private Long id;
    private String code;
    private String name;
    private String address;
    private String imagePath;
    /**
     * Boolean with a getter named getIsApproved; it can be null, and unboxing a null into boolean
     * throws NullPointerException. approvalStatus and statusName are separate strings that are not
     * kept in line with this flag.
     */
    private Boolean isApproved;
    private Long designationId;
    private String designationName;
    /**
     * degree, speciality and institute hold single strings while degreesJson, specialitiesJson and
     * institutesJson hold lists; the two forms are set independently and nothing here keeps them
     * consistent.
     */
    private String degree;
    private String speciality;
    private String institute;
    /**
     * category is a separate string from categoryName and categoryCode; none is filled from the
     * others.
     */
    private String category;
    /**
     * marketId holds one market while allMarketIdList holds several in a single string; the string
     * is not split or checked here, and marketId is not required to appear in it.
     */
    private Long marketId;
    private String marketName;
    private String categoryName;
    private String categoryCode;
    private String allMarketIdList;
    /**
     * Each Json field is stored exactly as given: an empty or malformed string is accepted, and
     * parsing it, with any failure that brings, happens only in the caller.
     */
    private String degreesJson;
    private String specialitiesJson;
    private String subSpecialitiesJson;
    private String brandsJson;
    private String contactsJson;
    private String imagesJson;
    private String institutesJson;
    private String subSegmentsJson;
    private String registrationNumber;
    private String gender;
    private String email;
    private String phone;
    private String nickname;
    /**
     * nameInitials and nameSuffix are stored apart from name; name is not built from them, so a
     * display name that includes them must be assembled by the caller.
     */
    private String nameInitials;
    private String nameSuffix;
    private String qualification;
    private String website;
    /**
     * Integer, so a missing birth year is null, not 0; any age arithmetic must check for null
     * first.
     */
    private Integer birthYear;
    /**
     * doctorNumber and doctorType are strings separate from code and category, with no format
     * enforced.
     */
    private String doctorNumber;
    private String doctorType;
    private String statusName;
    private String approvalStatus;
    private String territoryName;
    /**
     * imageId, imagePath, addressImage and imagesJson each refer to images in their own way; the
     * class does not link them, so updating one leaves the others as they were.
     */
    private Long imageId;
    private String addressImage;
    /**
     * count and total are plain Long fields that no method here computes; they hold whatever the
     * caller sets, and null means unset rather than zero.
     */
    private Long count;
    private Long total;
    /**
     * doctorId is a third identifier beside localId and id; this class assigns it nothing and
     * draws no tie between them.
     */
    private Long doctorId;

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

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Boolean getIsApproved() {
        return isApproved;
    }

    public void setIsApproved(Boolean isApproved) {
        this.isApproved = isApproved;
    }

    public Long getDesignationId() {
        return designationId;
    }

    public void setDesignationId(Long designationId) {
        this.designationId = designationId;
    }

    public String getDesignationName() {
        return designationName;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getSpeciality() {
        return speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getInstitute() {
        return institute;
    }

    public void setInstitute(String institute) {
        this.institute = institute;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Long getMarketId() {
        return marketId;
    }

    public void setMarketId(Long marketId) {
        this.marketId = marketId;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getAllMarketIdList() {
        return allMarketIdList;
    }

    public void setAllMarketIdList(String allMarketIdList) {
        this.allMarketIdList = allMarketIdList;
    }

    public String getDegreesJson() {
        return degreesJson;
    }

    public void setDegreesJson(String degreesJson) {
        this.degreesJson = degreesJson;
    }

    public String getSpecialitiesJson() {
        return specialitiesJson;
    }

    public void setSpecialitiesJson(String specialitiesJson) {
        this.specialitiesJson = specialitiesJson;
    }

    public String getSubSpecialitiesJson() {
        return subSpecialitiesJson;
    }

    public void setSubSpecialitiesJson(String subSpecialitiesJson) {
        this.subSpecialitiesJson = subSpecialitiesJson;
    }

    public String getBrandsJson() {
        return brandsJson;
    }

    public void setBrandsJson(String brandsJson) {
        this.brandsJson = brandsJson;
    }

    public String getContactsJson() {
        return contactsJson;
    }

    public void setContactsJson(String contactsJson) {
        this.contactsJson = contactsJson;
    }

    public String getImagesJson() {
        return imagesJson;
    }

    public void setImagesJson(String imagesJson) {
        this.imagesJson = imagesJson;
    }

    public String getInstitutesJson() {
        return institutesJson;
    }

    public void setInstitutesJson(String institutesJson) {
        this.institutesJson = institutesJson;
    }

    public String getSubSegmentsJson() {
        return subSegmentsJson;
    }

    public void setSubSegmentsJson(String subSegmentsJson) {
        this.subSegmentsJson = subSegmentsJson;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNameInitials() {
        return nameInitials;
    }

    public void setNameInitials(String nameInitials) {
        this.nameInitials = nameInitials;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public Integer getBirthYear() {
        return birthYear;
    }

    public void setBirthYear(Integer birthYear) {
        this.birthYear = birthYear;
    }

    public String getDoctorNumber() {
        return doctorNumber;
    }

    public void setDoctorNumber(String doctorNumber) {
        this.doctorNumber = doctorNumber;
    }

    public String getDoctorType() {
        return doctorType;
    }

    public void setDoctorType(String doctorType) {
        this.doctorType = doctorType;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getTerritoryName() {
        return territoryName;
    }

    public void setTerritoryName(String territoryName) {
        this.territoryName = territoryName;
    }

    public Long getImageId() {
        return imageId;
    }

    public void setImageId(Long imageId) {
        this.imageId = imageId;
    }

    public String getAddressImage() {
        return addressImage;
    }

    public void setAddressImage(String addressImage) {
        this.addressImage = addressImage;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Long getTotal() {
        return total;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }
}
