/*
 * Lets a screen pick files or images through the system content chooser and copies each chosen
 * document into the app's private files directory, reporting the copies as CapturedImage objects.
 * The launch methods start ACTION_GET_CONTENT from the fragment when one is set, otherwise from an
 * Activity context. They use request code 951 for a single file and 952 for multiple files or
 * images, and the host must pass the returned Intent to handleSingleResult or handleMultiResult.
 * Results go to whichever callback is set, and a failed copy shows a warning dialog instead of
 * calling back.
 */
package app.support;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.log.Logger;
import app.model2.CapturedImage;
import util.DialogUtils;
import app.util.StringUtils;

public class FilePicker {
    private Context context;
    private Fragment fragment;

    /**
     * Only the single-file callback can be given here; the items callback must be set through
     * setMultiCallback, pickMultipleFiles or pickImages before a multi result arrives.
     */
    public FilePicker(Context context, Fragment fragment, SingleFileCallback singleCallback){
        this.context = context;
        this.fragment = fragment;
        this.singleCallback = singleCallback;
    }

    //COMMON METHOD FOR COPYING A FILE
    private static void copyStreamToFile(InputStream inputStream, File outputFile) throws IOException {
        // FileOutputStream truncates an existing file, so a second pick with the same display name
        // overwrites the earlier copy.
        try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                // Only the bytes actually read are written, so a final partial read of, say, 300
                // bytes writes 300, not the whole 1024-byte buffer.
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
        }
    }

    private String resolveFileName(Uri uri) {
        // A name such as "my report/v2.pdf" becomes "my_report_v2.pdf"; a null or empty display
        // name falls back to a timestamp name with no extension.
        String fileName = queryDisplayName(uri);
        if (StringUtils.isNotEmpty(fileName)) {
            // Separators are replaced so the copy stays inside the files directory
            fileName = fileName.replaceAll(" ", "_").replace("/", "_");
        } else {
            fileName = "temp_" + System.currentTimeMillis();
        }
        return fileName;
    }

    /**
     * Parses the text after the last slash, so "items/42" gives 42. A URL without a slash is
     * parsed whole, and a null URL or a non-numeric tail such as "items/abc" gives null through
     * the catch.
     */
    public static Long parseTrailingId(String url) {
        try {
            return Long.parseLong(
                    url.substring(url.lastIndexOf("/") + 1)
            );
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMimeType(String url) {
        // The extension comes from the URL text, so "scan.pdf" maps through the singleton table to
        // its MIME type; an extension the table does not know also yields null.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return (extension != null)
                ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                : null;
    }

    //COMMON FOR FILEPICKER
    public static String getDisplayName(final Context context, final Uri uri) {
        final ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null)
            return null;

        final Cursor metaCursor = contentResolver.query(uri, null, null, null, null);
        if (metaCursor != null) {
            metaCursor.moveToFirst();
            try {
                // Reads only the first row's DISPLAY_NAME column; the finally block closes the
                // cursor whether or not the read succeeds.
                return metaCursor.getString(metaCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            } finally {
                metaCursor.close();
            }
        }
        return null;
    }

    /**
     * Instance version of getDisplayName using the picker's own context; resolveFileName relies on
     * it.
     */
    private String queryDisplayName(final Uri uri) {
        final ContentResolver contentResolver = context.getContentResolver();
        if (contentResolver == null)
            return null;

        final Cursor metaCursor = contentResolver.query(uri, null, null, null, null);
        if (metaCursor != null) {
            metaCursor.moveToFirst();
            try {
                return metaCursor.getString(metaCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            } finally {
                metaCursor.close();
            }
        }
        return null;
    }

    private SingleFileCallback singleCallback;
    /**
     * Receives lists from the multi and image pickers, and single results too when no single-file
     * callback is set.
     */
    private ItemsCallback multiCallback;

    // ------------------ SINGLE FILE PICKER ------------------

    public void launchFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        if (fragment != null) {
            // A fragment takes precedence so its own onActivityResult receives the result; if
            // there is no fragment and the context is not an Activity, nothing is launched.
            fragment.startActivityForResult(intent, 951);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 951);
        }
    }

    public void pickSingleFile(SingleFileCallback callback) {
        // Replaces any callback given in the constructor.
        this.setSingleCallback(callback);
        launchFilePicker();
    }

    public void launchMultiPicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Multiple selection is requested only on API 18 and later; older devices return a
            // single URI, which handleMultiResult routes through the single-file path.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setType("*/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, 952);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 952);
        }
    }

    public void pickMultipleFiles(ItemsCallback callback) {
        this.setMultiCallback(callback);
        launchMultiPicker();
    }

    public void launchImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setType("image/*");
        if (fragment != null) {
            // The image picker shares code 952 with the multi-file picker, so both results arrive
            // at the same handler and cannot be told apart by request code.
            fragment.startActivityForResult(intent, 952);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 952);
        }
    }

    public void pickImages(ItemsCallback callback) {
        this.setMultiCallback(callback);
        launchImagePicker();
    }

    public void handleSingleResult(Intent data) {
        if (data != null) {
            String fileName = "";
            File outputFile = null;
            Logger.log("contentUri: " + data.getDataString());
            try {
                Uri uri = data.getData();
                if (uri != null) {
                    // The name is resolved before the copy because it decides the target file
                    // inside getFilesDir().
                    fileName = resolveFileName(uri);
                    Logger.log("FileName: " + fileName);
                    InputStream inputStream = context.getContentResolver().openInputStream(uri);
                    outputFile = new File(context.getFilesDir(), fileName);
                    String outputFileAddress = outputFile.getAbsolutePath();
                    Logger.log("File created path: " + outputFileAddress);
                    copyStreamToFile(inputStream, outputFile);
                    CapturedImage capturedImage = new CapturedImage();
                    capturedImage.setName(fileName);
                    capturedImage.setPath(outputFileAddress);
                    // The single-file callback wins when both are set; otherwise the one copy is
                    // wrapped in a one-element list for the items callback.
                    if (this.singleCallback != null) {
                        this.singleCallback.onFileReady(capturedImage);
                    } else if (this.multiCallback != null) {
                        this.multiCallback.onItemsReady(Collections.singletonList(capturedImage));
                    }
                }
            } catch (Exception e) {
                // Any failure in resolving, opening or copying ends here, so neither callback
                // runs.
                DialogUtils.showWarning(context, R.string.file_attach_failed);
                e.printStackTrace();
            }
        }
    }

    public void handleMultiResult(Intent data) {
        if (data != null) {
            try {
                ClipData clipData = data.getClipData();
                // ClipData is present when several items were chosen; a single choice usually
                // comes back only as getData().
                if (clipData != null) {
                    List<CapturedImage> imageList = new ArrayList<>();
                    int count = clipData.getItemCount();
                    for (int i = 0; i < count; i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        if (item == null)
                            continue;
                        Uri uri = item.getUri();
                        if (uri != null) {
                            String fileName = resolveFileName(uri);
                            Logger.log("FileName: " + fileName);
                            InputStream inputStream = context.getContentResolver().openInputStream(uri);
                            File outputFile = new File(context.getFilesDir(), fileName);
                            String outputFileAddress = outputFile.getAbsolutePath();
                            Logger.log("File created path: " + outputFileAddress);
                            // An exception on any item aborts the whole batch: earlier copies stay
                            // on disk, but the callback is not called for them.
                            copyStreamToFile(inputStream, outputFile);
                            CapturedImage capturedImage = new CapturedImage();
                            capturedImage.setName(fileName);
                            capturedImage.setPath(outputFileAddress);
                            imageList.add(capturedImage);
                        }
                    }
                    // The list is delivered even when every clip item had a null URI and nothing
                    // was copied.
                    if (this.multiCallback != null) {
                        this.multiCallback.onItemsReady(imageList);
                    }
                } else if (this.multiCallback != null) {
                    // Clearing the single-file callback for the duration makes handleSingleResult
                    // fall through to the items callback, and the finally block restores it even
                    // if that call throws.
                    SingleFileCallback single = this.singleCallback;
                    this.singleCallback = null;
                    try {
                        this.handleSingleResult(data);
                    } finally {
                        this.singleCallback = single;
                    }
                } else {
                    // With no items callback, a single pick reaches the single-file callback, if
                    // any.
                    this.handleSingleResult(data);
                }
            } catch (Exception e) {
                DialogUtils.showWarning(context, R.string.file_attach_failed);
                e.printStackTrace();
            }
        }
    }

    public void setSingleCallback(SingleFileCallback singleCallback) { this.singleCallback = singleCallback; }
    public void setMultiCallback(ItemsCallback multiCallback) { this.multiCallback = multiCallback; }
}
