/*
 * Holds one record with its doctor, institute and department, a seenFrom text, a count, the
 * creator and creation time, a list of products with quantities and a list of approvals.
 * detailList carries SynoRioDetailDTO entries and approvalList carries ApprovalDTO entries; both
 * are stored and returned as the same list objects passed in.
 */
package com.dalveno.generic.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A seen Rx record: doctor, institute and department, where it was seen, its count, products and approvals.
 */
public class SynoRioDTO implements Serializable {
    private Long id;
    private String guid;
    private DoctorDTO doctor;
    private InstituteDTO institute;
    private InstituteDepartmentDTO department;
    /**
     * seenFrom is free text; no allowed values are enforced here.
     */
    private String seenFrom;
    /**
     * rxCount is a Long set on its own, never derived from detailList: three details with quantity
     * 2 each still leave rxCount at whatever value was set, null included.
     */
    private Long rxCount;
    private UserDTO createdBy;
    /**
     * createdAt is a String, kept in whatever format the setter receives.
     */
    private String createdAt;
    private List<SynoRioDetailDTO> detailList;
    private List<ApprovalDTO> approvalList;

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

    public DoctorDTO getDoctor() {
        return doctor;
    }

    public void setDoctor(DoctorDTO doctor) {
        this.doctor = doctor;
    }

    public InstituteDTO getInstitute() {
        return institute;
    }

    public void setInstitute(InstituteDTO institute) {
        this.institute = institute;
    }

    public InstituteDepartmentDTO getDepartment() {
        return department;
    }

    public void setDepartment(InstituteDepartmentDTO department) {
        this.department = department;
    }

    public String getSeenFrom() {
        return seenFrom;
    }

    public void setSeenFrom(String seenFrom) {
        this.seenFrom = seenFrom;
    }

    public Long getRxCount() {
        return rxCount;
    }

    public void setRxCount(Long rxCount) {
        this.rxCount = rxCount;
    }

    public UserDTO getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(UserDTO createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public List<SynoRioDetailDTO> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<SynoRioDetailDTO> detailList) {
        this.detailList = detailList;
    }

    public List<ApprovalDTO> getApprovalList() {
        return approvalList;
    }

    public void setApprovalList(List<ApprovalDTO> approvalList) {
        this.approvalList = approvalList;
    }
}
