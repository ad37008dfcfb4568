/*
 * Keeps a bookmark's id, url and createdAt value in plain fields with getters and setters. All
 * three are object types, so any field not yet set reads as null.
 */
package app.db.model;

public class Bookmark {
    private Long bookmarkId;
    private Long createdAt;
    private String url;

    public Long getCreatedAt(){
        return createdAt;
    }

    public String getUrl(){
        return url;
    }

    public Long getBookmarkId(){
        return bookmarkId;
    }

    public void setCreatedAt(Long createdAt){
        this.createdAt = createdAt;
    }

    public void setUrl(String url){
        this.url = url;
    }

    public void setBookmarkId(Long bookmarkId){
        this.bookmarkId = bookmarkId;
    }

}
