/*
 * Gathers the state of one visit entry in a single Serializable object: the doctor and territory,
 * the visit date and creation time, optional institution links, several product and brand lists
 * stored as strings, a free-text message, money totals and two image paths. Every field is boxed
 * or a reference with a plain getter and setter, so nothing is computed, checked or defaulted, and
 * an unset field is null.
 */
package app.db.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A doctor visit (DCR) saved on the device to be submitted later (doctor_visit_drafts).
 */
public class DoctorSegment implements Serializable {
    /**
     * No serialVersionUID is declared, so the serial form depends on the computed class shape;
     * changing the fields breaks reading back any copy serialized before the change.
     */
    private Long id;
    /**
     * selectedId is held separately from id and doctorId, and nothing here ties it to either.
     */
    private Long selectedId;
    private String territoryCode;
    private Long doctorId;
    private String name;
    /**
     * The setter keeps the same Calendar reference it is given and the getter returns it, so
     * changing that Calendar elsewhere also changes this visit's date; pass a clone to keep them
     * apart.
     */
    private Calendar visitDate;
    /**
     * createdAt is a Long, not a Calendar, is independent of visitDate, and is stored as given
     * with no unit enforced.
     */
    private Long createdAt;
    private Long visitSummaryId;
    /**
     * institutionDetailId, institutionId and instituteId are three separate ids and instituteName
     * is a separate label; none is filled from another, so all must be set together to agree.
     */
    private Long institutionDetailId;
    private Long institutionId;
    private Long instituteId;
    private String instituteName;
    /**
     * The Json fields are raw strings that this class never parses or builds; empty or malformed
     * text is accepted and fails only where a caller parses it.
     */
    private String selectedItemsJson;
    private String visitBrandsJson;
    private String promisedBrandsJson;
    private String giftProductsJson;
    private String sampleProductsJson;
    private String journalProductsJson;
    private String ppmProductsJson;
    private String message;
    /**
     * totalValue and discountValue are set independently, and no net figure is derived; being
     * Double, they are null rather than 0.0 when unset.
     */
    private Double totalValue;
    private Double discountValue;
    /**
     * Only paths are stored; the files are not opened or checked here.
     */
    private String giftImagePath;
    private String sampleImagePath;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public String getTerritoryCode() {
        return territoryCode;
    }

    public void setTerritoryCode(String territoryCode) {
        this.territoryCode = territoryCode;
    }

    public Long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Calendar getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(Calendar visitDate) {
        this.visitDate = visitDate;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getVisitSummaryId() {
        return visitSummaryId;
    }

    public void setVisitSummaryId(Long visitSummaryId) {
        this.visitSummaryId = visitSummaryId;
    }

    public Long getInstitutionDetailId() {
        return institutionDetailId;
    }

    public void setInstitutionDetailId(Long institutionDetailId) {
        this.institutionDetailId = institutionDetailId;
    }

    public Long getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(Long institutionId) {
        this.institutionId = institutionId;
    }

    public Long getInstituteId() {
        return instituteId;
    }

    public void setInstituteId(Long instituteId) {
        this.instituteId = instituteId;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public String getSelectedItemsJson() {
        return selectedItemsJson;
    }

    public void setSelectedItemsJson(String selectedItemsJson) {
        this.selectedItemsJson = selectedItemsJson;
    }

    public String getVisitBrandsJson() {
        return visitBrandsJson;
    }

    public void setVisitBrandsJson(String visitBrandsJson) {
        this.visitBrandsJson = visitBrandsJson;
    }

    public String getPromisedBrandsJson() {
        return promisedBrandsJson;
    }

    public void setPromisedBrandsJson(String promisedBrandsJson) {
        this.promisedBrandsJson = promisedBrandsJson;
    }

    public String getGiftProductsJson() {
        return giftProductsJson;
    }

    public void setGiftProductsJson(String giftProductsJson) {
        this.giftProductsJson = giftProductsJson;
    }

    public String getSampleProductsJson() {
        return sampleProductsJson;
    }

    public void setSampleProductsJson(String sampleProductsJson) {
        this.sampleProductsJson = sampleProductsJson;
    }

    public String getJournalProductsJson() {
        return journalProductsJson;
    }

    public void setJournalProductsJson(String journalProductsJson) {
        this.journalProductsJson = journalProductsJson;
    }

    public String getPpmProductsJson() {
        return ppmProductsJson;
    }

    public void setPpmProductsJson(String ppmProductsJson) {
        this.ppmProductsJson = ppmProductsJson;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }

    public Double getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Double discountValue) {
        this.discountValue = discountValue;
    }

    public String getGiftImagePath() {
        return giftImagePath;
    }

    public void setGiftImagePath(String giftImagePath) {
        this.giftImagePath = giftImagePath;
    }

    public String getSampleImagePath() {
        return sampleImagePath;
    }

    public void setSampleImagePath(String sampleImagePath) {
        this.sampleImagePath = sampleImagePath;
    }
}
