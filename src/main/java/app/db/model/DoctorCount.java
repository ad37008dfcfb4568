/*
 * Holds a name, a JSON string and a count, along with two identifiers, each behind a plain getter
 * and setter.
 */
package app.db.model;

/**
 * A doctor form saved on the device as JSON (saved_doctors).
 */
public class DoctorCount {
    private Long localId;
    private Long id;
    private String name;
    /**
     * Kept as raw text and never parsed here, so its shape and any parse failure are the reader's
     * concern.
     */
    private String json;
    private Long count;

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

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }
}
