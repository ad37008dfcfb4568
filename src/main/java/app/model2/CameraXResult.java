/*
 * Serializable so it can travel as an extra; its list holds CapturedImage, which is Serializable
 * too.
 */
package app.model2;

import java.io.Serializable;
import java.util.List;

/**
 * What the camera screen hands back (extra CAMERAX_DATA): the images it captured.
 */
public class CameraXResult implements Serializable {
    private List<CapturedImage> images;

    public List<CapturedImage> getImages() {
        return images;
    }

    public void setImages(List<CapturedImage> images) {
        this.images = images;
    }
}
