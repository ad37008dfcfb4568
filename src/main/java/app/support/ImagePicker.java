/*
 * Drives image capture for a form. openCamera or openGallery starts the system picker from the
 * fragment or the activity; the host passes the result to handleCameraResult or
 * handleGalleryResult; deliver then decodes the image, writes it to a new JPEG file and notifies
 * the callback. cameraUri is the state that links openCamera to handleCameraResult, so the same
 * picker instance must handle the camera result. showLocalImage reuses the bitmap field and the
 * callback for images already on the device.
 */
package app.support;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera (request code 901) or picks an image from the gallery (902) for a
 * fragment, or for an activity when no fragment is given. The screen hands the results back
 * through handleCameraResult / handleGalleryResult;
 * the decoded bitmap is then kept here, saved to a file (getImagePath), and the callback hears of it.
 */
public class ImagePicker {
    private final Context context;
    private final Fragment fragment;
    private final ResultCallback2 callback;
    /** Where the camera writes the photo, made before the camera opens. */
    private Uri cameraUri;
    private Bitmap bitmap;
    /** The last image decoded, saved as a JPEG file in the app's storage (what an upload sends). */
    private String imagePath;
    /** Which of the form's image slots the next pick is for. */
    private int index;

    public ImagePicker(Context context, Fragment fragment, ResultCallback2 callback) {
        this.context = context;
        this.fragment = fragment;
        this.callback = callback;
    }

    public void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // If the insert fails, cameraUri is null, and the later handleCameraResult delivers
        // nothing.
        cameraUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        start(intent, 901);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        start(intent, 902);
    }

    public void handleCameraResult() {
        deliver(cameraUri);
    }

    public void handleGalleryResult(Intent data) {
        // The result intent must not be null; its data uri is null when nothing was chosen, and
        // deliver ignores that case.
        deliver(data.getData());
    }

    /** Where the camera wrote the last photo, or null before one is taken. */
    public String getSelectedPath() {
        return cameraUri != null ? cameraUri.toString() : null;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The file the last image decoded was saved to, or null. */
    public String getImagePath() {
        return imagePath;
    }

    /** The last image decoded, or null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    private void deliver(Uri uri) {
        // A null uri, or a stream that does not decode, ends the method without changing the kept
        // bitmap, the file path or the callback.
        if (uri == null) return;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in);
            if (decoded == null) return;
            bitmap = decoded;
            // Each image is saved under a new timestamped name, so earlier files stay in storage.
            File file = new File(app.util.StringUtils.getAppStorageDir(context),
                    "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                decoded.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // Set only after the JPEG stream is written and closed, so getImagePath never returns
            // a file that is still being written.
            imagePath = file.getAbsolutePath();
            if (callback != null) {
                // onImageReady comes first, then onDataReady with the uri's last path segment, the
                // uri string and the path of the saved file.
                callback.onImageReady(bitmap);
                callback.onDataReady(uri.getLastPathSegment(), uri.toString(), imagePath);
            }
        } catch (Exception e) {
            // Read and write failures are printed and swallowed, and the callback is not told of
            // them.
            e.printStackTrace();
        }
    }

    /** From the fragment when there is one, else from the activity that is the context. */
    private void start(Intent intent, int requestCode) {
        // When fragment is null the context must be an Activity, or the cast throws
        // ClassCastException.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Shows the image kept on the device at a file path or a content/file uri: decoded, kept here
     * and handed to the callback.
     */
    public void showLocalImage(String path) {
        if (path == null) return;
        Bitmap decoded = null;
        if (!path.contains("://")) {
            decoded = BitmapFactory.decodeFile(path);
        } else {
            try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                decoded = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (decoded == null) return;
        // Unlike deliver, this writes no file, leaves imagePath unchanged and does not call
        // onDataReady.
        bitmap = decoded;
        if (callback != null) callback.onImageReady(bitmap);
    }
}
