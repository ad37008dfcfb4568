/*
 * Makes a smaller, upright copy of an image file in a "Compressed" folder under the app's files
 * directory. It first reads only the image bounds to choose a power-of-two sample size. It then
 * decodes the bitmap, rotates it according to the EXIF orientation and writes it as JPEG, or as
 * PNG for .png names, at quality 80. When asked, it re-encodes at lower quality until the file is
 * at most 1024 KB. Any exception, or a failure to create the folder, returns null.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import app.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageCompressor2 {
    public static File compressImage(File imageFile, Context context, boolean reduceSize) {
        try {
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

            BitmapFactory.Options o = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills in outWidth and outHeight without
            // allocating pixels, and the stream is then closed and reopened for the real decode.
            o.inJustDecodeBounds = true;
            o.inSampleSize = 10;
            FileInputStream inputStream = new FileInputStream(imageFile);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE = 100;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // The scale doubles while both halved sides stay at least 100. For a 1000x800 image,
            // scale goes 1 to 2 to 4 to 8; at scale 8, 1000/8/2 is 62, so the loop stops and the
            // decode comes out near 125x100.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(imageFile);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);

            ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
            // These are the standard EXIF codes: 3 means rotate 180, 6 means rotate 90 clockwise
            // and 8 means rotate 270. Any other value, including the default 0, leaves the bitmap
            // as decoded.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            //check the rotation of the image and display it properly
            switch (orientation) {
                case 3:
                    selectedBitmap = rotateBitmap(selectedBitmap, 180);
                    break;
                case 6:
                    selectedBitmap = rotateBitmap(selectedBitmap, 90);
                    break;
                case 8:
                    selectedBitmap = rotateBitmap(selectedBitmap, 270);
                    break;
            }

            inputStream.close();

            String directoryPath;
            if (StringUtils.isExternalStorageAvailable()) {
                directoryPath = context.getExternalFilesDir(null) + "/Compressed";
            } else {
                directoryPath = context.getFilesDir() + "/Compressed";
            }
            boolean success = true;
            File directory = new File(directoryPath);
            if (!directory.exists()) {
                success = directory.mkdir();
            }
            if(success) {
                // The output file keeps the source file's name, so compressing two files with the
                // same name overwrites the earlier result.
                File outFile = new File(new File(directory.getAbsolutePath()), imageFile.getName());
                if (outFile.exists()) {
                    outFile.delete();
                }
                FileOutputStream outputStream = new FileOutputStream(outFile);

                // For names that StringUtils does not treat as images, the original file is
                // returned unchanged after the output stream is closed.
                if (!StringUtils.isImageFile(imageFile.getName())) {
                    outputStream.close();
                    return imageFile;
                }

                // Only the exact extensions "png" and "PNG" switch to PNG; every other name,
                // including "Png", is written as JPEG.
                if (getFileExtension(imageFile.getName()).equals("png") || getFileExtension(imageFile.getName()).equals("PNG")) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }


                int imageQuality = 80;
                selectedBitmap.compress(compressFormat, imageQuality, outputStream);
                outputStream.close();

                Log.d("ImageFileSize", getFileSizeText(outFile));
                if (reduceSize) {
                    // Quality drops by 10 on each pass, through 70, 60 and so on down to 10, so
                    // there are at most seven re-encodes. Each pass overwrites outFile. PNG
                    // encoding ignores quality, so a large PNG runs all seven passes.
                    while (getFileSizeKb(outFile) > 1024 && imageQuality > 10) {
                        imageQuality = imageQuality - 10;
                        FileOutputStream outputStream2 = new FileOutputStream(outFile);
                        selectedBitmap.compress(compressFormat, imageQuality, outputStream2);
                        outputStream2.close();
                        Log.d("CompressedFileSize", getFileSizeText(outFile));
                    }
                }
                return outFile;
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        // A name with no dot gives lastIndexOf -1, so the whole name is returned; "photo.JPG"
        // gives "JPG".
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    private static double getFileSizeKb(File file) {
        if (file == null) {
            return 0;
        }
        // Sizes are in binary kilobytes as a double, so 1536 bytes gives 1.5; a null file gives 0.
        double fileSizeBytes = file.length();

        // Convert the bytes to Kilobytes (1 KB = 1024 Bytes)
        return fileSizeBytes / 1024;
    }

    public static String getFileSizeText(File file) {
        return getFileSizeKb(file) + "  kb";
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new bitmap, with width and height swapped for 90 and 270 degrees; filtering is
        // on to smooth the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
