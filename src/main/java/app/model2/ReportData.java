/*
 * Serializable bundle of report data: a label, a list of Product2 entries, a list of ProductEntry
 * rows and a Long-keyed map of Product. Every field is a plain get/set pair with no checks.
 */
package app.model2;

import app.db.model.Product2;
import app.model.ProductEntry;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ReportData implements Serializable {

    private String label;
    private List<Product2> entries;
    private List<ProductEntry> rows;
    /**
     * Setters store the given collections themselves, so later changes to them show through.
     * Serializing this object succeeds only if the list and map contents are serializable too.
     */
    private Map<Long, Product> lookup;

    public String getLabel() {
        return label;
    }

    public List<Product2> getEntries() {
        return entries;
    }

    public Map<Long, Product> getLookup() {
        return lookup;
    }

    public List<ProductEntry> getRows() {
        return rows;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEntries(List<Product2> entries) {
        this.entries = entries;
    }

    public void setLookup(Map<Long, Product> lookup) {
        this.lookup = lookup;
    }

    public void setRows(List<ProductEntry> rows) {
        this.rows = rows;
    }
}
