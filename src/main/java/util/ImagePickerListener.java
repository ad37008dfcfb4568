/*
 * Turns ResultCallback2's callbacks into two optional form hooks, all default no-ops, so
 * implementers override only what they need: a decoded bitmap goes to onBitmapSelected and file
 * data goes to onImageSelected.
 */
package util;

import android.graphics.Bitmap;

import app.support.ResultCallback2;

/**
 * The ImagePicker callback as the forms use it: either its own methods, or the picked image (the
 * file's location, which is also what the form sends, and its name) and the decoded bitmap
 * (onImageSelected, onBitmapSelected).
 */
public interface ImagePickerListener extends ResultCallback2 {

    default void onImageSelected(String image, String name, String path) {
    }

    default void onBitmapSelected(Bitmap bitmap) {
    }

    @Override
    default void onImageReady(Bitmap bitmap) {
        onBitmapSelected(bitmap);
    }

    @Override
    default void onDataReady(String fileName, String filePath, String imageFileSize) {
        // The file size is dropped, and filePath is passed both as the image and as the path.
        onImageSelected(filePath, fileName, filePath);
    }
}
