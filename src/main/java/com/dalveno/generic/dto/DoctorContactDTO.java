/*
 * One contact entry of a doctor: the value in contact, its kind as a nested ContactTypeDTO, and a
 * deleted flag, each stored by its setter with no checks.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;

/**
 * A contact of a doctor.
 */
public class DoctorContactDTO implements Serializable {
    private Long id;
    private ContactTypeDTO contactType;
    private String contact;
    /**
     * Boxed, so null is possible beside true and false; code filtering out deleted contacts must
     * decide how null counts.
     */
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public ContactTypeDTO getContactType() {
        return contactType;
    }

    public void setContactType(ContactTypeDTO contactType) {
        this.contactType = contactType;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }
}
