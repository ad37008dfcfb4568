/*
 * Holds a name with two identifiers, localId and id, as plain fields behind getters and setters;
 * nothing is validated, so any field may be null.
 */
package app.db.model;

/**
 * A chemist type (chemist_types).
 */
public class ChemistContact {
    private Long localId;
    private Long id;
    private String name;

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
}
