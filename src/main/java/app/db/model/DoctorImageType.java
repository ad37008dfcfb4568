/*
 * Holds an image kind as a row id, an id, a name and a required flag, with plain getters and
 * setters and no checks.
 */
package app.db.model;

/**
 * A kind of doctor image and whether it is required (doctor_image_types).
 */
public class DoctorImageType {
    private Long rowId;
    private Long id;
    private String name;
    /**
     * Boolean, so unset is null rather than false; treat null explicitly before unboxing to avoid
     * NullPointerException.
     */
    private Boolean required;

    public Long getRowId() {
        return rowId;
    }

    public void setRowId(Long rowId) {
        this.rowId = rowId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }
}
