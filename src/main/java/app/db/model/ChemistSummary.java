/*
 * Holds a record with a name and a code plus two identifiers, localId and id, as plain fields with
 * getters and setters; no value is checked or derived, so unset fields are null.
 */
package app.db.model;

/**
 * A sales centre (sales_centers).
 */
public class ChemistSummary {
    private Long localId;
    private Long id;
    private String name;
    private String code;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
