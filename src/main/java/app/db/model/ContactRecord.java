/*
 * Stores one contact entry's names, contact channels, address, coordinates and grouping fields,
 * each written by a setter and returned unchanged by its getter. The fields are declared in two
 * blocks around the parentId accessors, but the order has no effect, since they are all instance
 * fields of the same object. Serializable covers the whole object, because each field is a String,
 * Long, Double or Boolean.
 */
package app.db.model;

import java.io.Serializable;

public class ContactRecord implements Serializable {
    /**
     * latitude and longitude are separate Doubles set independently, so a record can hold one
     * without the other. No range is enforced, so any double value, NaN included, is kept.
     */
    private Double latitude;
    private String country;
    private String firstName;
    private String region;
    private String city;
    private Long groupId;
    private Long contactId;
    public void setLatitude(Double latitude1) {
        this.latitude = latitude1;

    }
    public void setCountry(String country1) {
        this.country = country1;

    }

    public void setRegion(String region1) {
        this.region = region1;

    }

    public void setCity(String city1) {
        this.city = city1;

    }

    public void setGroupId(Long groupId1) {
        this.groupId = groupId1;

    }
    public void setContactId(Long contactId1) {
        this.contactId = contactId1;

    }

    /**
     * parentId is a Long like contactId and groupId, so a record whose parent was never set reads
     * null here.
     */
    private Long parentId;

    public void setParentId(Long parentId) { this.parentId = parentId; }

    public Long getParentId() { return parentId; }
    private Double longitude;
    private String lastName;
    private String nickname;
    /**
     * active and verified are boxed Booleans with three states: true, false, and null when never
     * set. Unboxing either in a condition throws NullPointerException if it is unset.
     */
    private Boolean active;
    private String phone;
    private String email;
    private String address;
    private String notes;
    private Long sortOrder;
    private Boolean verified;
    private String website;
    public void setFirstName(String value) { this.firstName = value; }
    public void setLastName(String value) { this.lastName = value; }
    public void setNickname(String value) { this.nickname = value; }
    public void setActive(Boolean value) { this.active = value; }
    public void setPhone(String value) { this.phone = value; }
    public void setEmail(String value) { this.email = value; }
    public void setAddress(String value) { this.address = value; }
    public void setNotes(String value) { this.notes = value; }
    public void setSortOrder(Long value) { this.sortOrder = value; }
    public void setVerified(Boolean value) { this.verified = value; }
    public void setWebsite(String value) { this.website = value; }
    public void setLongitude(Double value) { this.longitude = value; }
    public Double getLatitude() {
        return latitude;

    }
    public String getCountry() {
        return country;

    }
    public String getFirstName() { return firstName; }

    public String getRegion() {
        return region;

    }
    public String getCity() {
        return city;

    }
    public Long getGroupId() {
        return groupId;

    }
    public Long getContactId() {
        return contactId;

    }
    public Double getLongitude() {
        return longitude;

    }
    public String getLastName() { return lastName; }
    public String getNickname() { return nickname; }
    public Boolean getActive() { return active; }
    public String getPhone() { return phone; }
    public String getEmail() { return email; }
    public String getAddress() { return address; }
    public String getNotes() { return notes; }
    public Long getSortOrder() { return sortOrder; }
    public Boolean getVerified() { return verified; }
    public String getWebsite() { return website; }
}
