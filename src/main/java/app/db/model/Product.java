/*
 * Holds a row id, a server id, a name and an integer rank, all nullable, and returns the rank a
 * second time through getLevel.
 */
package app.db.model;

/**
 * A user role with its rank (user_roles).
 */
public class Product {
    private Long rowId;
    private Long id;
    private String name;
    private Integer rank;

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

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /** A role's level is its rank. */
    public Integer getLevel() {
        // There is no separate level field, so setRank also changes what getLevel returns, and a
        // null rank gives a null level.
        return rank;
    }
}
