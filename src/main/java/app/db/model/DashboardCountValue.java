/*
 * Holds one key and its string value, plus an id, with a no-argument constructor for filling the
 * object field by field.
 */
package app.db.model;

/**
 * A stored dashboard value under its key (shared_pref_table).
 */
public class DashboardCountValue {
    private Long id;
    private String key;
    private String value;

    public DashboardCountValue() {
    }

    /**
     * Sets only key and value; id stays null until setId is called.
     */
    public DashboardCountValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
