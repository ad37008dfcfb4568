/*
 * A plain holder for two lists of ids, stored and returned as the same list objects. The code
 * keeps no link between the two lists, so an id may appear in both, and either list may be null.
 */
package app.model2;

import java.util.List;

/**
 * One step of the invoice and due report's drill-down: the user role ids it shows and the markets
 * it is narrowed to.
 */
public class SelectionState {
    private List<Long> selectedIds;
    private List<Long> excludedIds;

    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public List<Long> getExcludedIds() {
        return excludedIds;
    }

    public void setExcludedIds(List<Long> excludedIds) {
        this.excludedIds = excludedIds;
    }
}
