/*
 * A plain holder for one form image, with no logic. It is not Serializable and holds a Bitmap, so
 * it cannot go into a bundle as a Serializable value.
 */
package app.model2;

import android.graphics.Bitmap;

/**
 * An image picked or captured on a form: the server id of a stored image, the image as the
 * server takes it (base64 text or a URL), the bitmap shown on screen and the file it came from.
 */
public class ImageAttachment {
    /**
     * Separate from fileId: this is the id of a stored image.
     */
    private Long id;
    /**
     * Either base64 text or a URL; nothing in the class records which, so a reader must tell them
     * apart by content.
     */
    private String image;
    private Bitmap bitmap;
    private String path;
    private String name;
    private String uri;
    private Long fileId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file's name, as the picker names it. */
    public void setName(String name) {
        this.name = name;
    }

    /** The content uri the image was picked from. */
    public void setUri(String uri) {
        this.uri = uri;
    }

    /** The id of the stored file on the server, read from a form's saved value. */
    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }
}
