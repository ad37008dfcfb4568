/*
 * Describes one field of a form: its ids, name, required flag, dataType and type strings, a
 * sequence number and the id of the visit type it belongs to. Equality and hashing use the server
 * id alone, so two instances loaded separately count as one field in sets and maps even when their
 * other values differ.
 */
package app.db.model;

/**
 * A field of a visit type form (visit_type_fields).
 */
public class VisitField {
    private Long localId;
    private Long id;
    private String name;
    private Boolean required;
    private String dataType;
    /**
     * Nullable Integer; this class neither sorts by it nor checks that values are unique.
     */
    private Integer sequence;
    private Long visitTypeId;
    private String type;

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

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public Long getVisitTypeId() {
        return visitTypeId;
    }

    public void setVisitTypeId(Long visitTypeId) {
        this.visitTypeId = visitTypeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** Two fields are the same field when their server ids are. */
    @Override
    public boolean equals(Object o) {
        // Compares only id, so two fields that both have a null id are equal, because
        // Objects.equals(null, null) is true.
        return o instanceof VisitField && java.util.Objects.equals(id, ((VisitField) o).id);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: hashes the id alone, giving 0 for a null id.
        return java.util.Objects.hashCode(id);
    }
}
