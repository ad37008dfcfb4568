/*
 * A plain Serializable holder with a getter and setter for each field and no logic, so it can
 * travel inside CameraXResult.
 */
package app.model2;

/**
 * A file picked or captured on the device: its name, its path on the device, the content uri it
 * came from, the id of the stored copy on the server once uploaded, and a description.
 */
public class CapturedImage implements java.io.Serializable {
    private String name;
    private String path;
    /**
     * Stored as a String, which keeps the class Serializable.
     */
    private String uri;
    private Long fileId;
    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public Long getFileId() {
        return fileId;
    }

    public void setFileId(Long fileId) {
        this.fileId = fileId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
