/*
 * Gets one photo from the device's camera app and returns it to the caller. onCreate makes an
 * empty media-store image and asks the camera app to write into it. The imageUri field is kept
 * across recreation through the saved-instance bundle. onActivityResult copies that image into the
 * app's files directory, wraps the copy in a result, and finishes.
 */
package com.dalveno.generic.ui.camerax;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

import app.model2.CameraXResult;
import app.model2.CapturedImage;

/**
 * Stand-in for the app's camera screen (the camera is a device): takes the photo with the device's
 * camera app into a new media-store image, copies it into the app's storage and hands the copy's
 * path back as a CameraXResult (extra CAMERAX_DATA), as the Rx forms read it; nothing taken,
 * nothing handed back.
 */
public class CameraXActivity extends Activity {

    private static final int CAPTURE = 1;
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved target is restored and no second capture is started, because the
        // first request's result is still on its way to onActivityResult.
        if (savedInstanceState != null) {
            imageUri = savedInstanceState.getParcelable("imageUri");
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "RX_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // If insert gives null, the camera app is still started, but the null check in
        // onActivityResult then answers RESULT_CANCELED.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, a recreated activity would have a null imageUri and report a finished
        // capture as canceled.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAPTURE && resultCode == RESULT_OK && imageUri != null) {
            CapturedImage image = new CapturedImage();
            // The copy gets its own timestamped name in the app's private files directory; the
            // media-store entry is left where it is.
            File copy = new File(getFilesDir(), "RX_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(imageUri);
                 OutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                // Copies in 8192-byte chunks until read reports end of stream (-1).
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (Exception e) {
                // Any failure to open the media-store image or to write the copy is reported as
                // canceled, so the caller gets no image.
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            // Both fields carry the same absolute file path of the copy, not a content URI.
            image.setUri(copy.getAbsolutePath());
            image.setPath(copy.getAbsolutePath());
            CameraXResult result = new CameraXResult();
            result.setImages(new ArrayList<>(Collections.singletonList(image)));
            setResult(RESULT_OK, new Intent().putExtra("CAMERAX_DATA", result));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
