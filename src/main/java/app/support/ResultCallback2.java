/*
 * Callback that receives either a Bitmap or a file's name, path and size text.
 */
package app.support;

import android.graphics.Bitmap;

public interface ResultCallback2 {
    void onImageReady(Bitmap bitmap);

    void onDataReady(String fileName, String filePath, String imageFileSize);

}
