/*
 * Holds an owner type's local row id, server id, name and code as nullable boxed fields with plain
 * accessors; rowId and id are separate keys, and nothing here keeps them in step.
 */
package app.db.model;

/**
 * A site owner type (site_owner_types).
 */
public class OwnerType {
    private Long rowId;
    private Long id;
    private String name;
    private String code;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
