/*
 * Serializable so the holder can go into a Bundle; setIds keeps the caller's set itself, not a
 * copy.
 */
package model;

import java.io.Serializable;
import java.util.Set;

/**
 * The ids a dialog is opened with, carried in its arguments.
 */
public class SelectedIds implements Serializable {
    private Set<Long> ids;

    public Set<Long> getIds() {
        return ids;
    }

    public void setIds(Set<Long> ids) {
        this.ids = ids;
    }
}
