/*
 * Ties a favourite entry to an item through itemId, with an optional note. All three fields are
 * objects, so each reads null until its setter runs.
 */
package app.db.model;

public class Favorite {
    private Long favoriteId;
    private String note;
    private Long itemId;
    public void setItemId(Long itemId) {
        this.itemId = itemId;

    }
    public Long getItemId() {
        return itemId;

    }
    public String getNote() {
        return note;

    }
    public Long getFavoriteId() {
        return favoriteId;

    }
    public void setNote(String note1) {
        this.note = note1;

    }
    public void setFavoriteId(Long favoriteId1) {
        this.favoriteId = favoriteId1;

    }

}
