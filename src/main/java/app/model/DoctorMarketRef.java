/*
 * A plain holder with no logic; both fields stay null until set.
 */
package app.model;

/**
 * A market offered for a doctor or an institute: its id and name.
 */
public class DoctorMarketRef {
    private Long id;
    private String name;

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
