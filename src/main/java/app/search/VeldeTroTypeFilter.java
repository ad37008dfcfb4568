/*
 * Holds a single mutable type string; a null type means no kind has been chosen.
 */
package app.search;

/**
 * The kind of sample stock to list, by its display name (sample, gift or PPM); none lists all.
 */
public class VeldeTroTypeFilter {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
