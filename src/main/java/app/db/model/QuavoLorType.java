/*
 * Holds a local row id, a server id and a name for one type entry, each nullable and set through
 * plain setters with no checks.
 */
package app.db.model;

/**
 * An Rx survey type (rx_survey_types).
 */
public class QuavoLorType {
    private Long rowId;
    private Long id;
    private String name;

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
}
