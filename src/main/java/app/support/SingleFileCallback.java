/*
 * Callback that receives one picked file, already copied locally, as a CapturedImage.
 */
package app.support;

import app.model2.CapturedImage;

public interface SingleFileCallback {
    void onFileReady(CapturedImage image);
}
