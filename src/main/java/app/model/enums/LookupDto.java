/*
 * Holds an id and a name with getters only; no method here sets them.
 */
package app.model.enums;

import java.io.Serializable;

/**
 * A named lookup value of a proposal type (its service type, program type ...).
 */
public class LookupDto implements Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
