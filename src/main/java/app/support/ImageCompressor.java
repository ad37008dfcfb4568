/*
 * Shrinks image files by decoding a power-of-two downsampled bitmap, undoing EXIF rotation, and
 * re-encoding as PNG or JPEG. compressImage writes a copy at quality 80 into a Compressed folder
 * under the app's external or internal files dir, while compressImageToSize decodes smaller and
 * overwrites the source file, stepping quality down through compressToSize until the encoding fits
 * a kilobyte limit. Both use getFileExtension for format choice and rotateBitmap for orientation,
 * and both return null when an exception is thrown.
 */
package app.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.util.StringUtils;

public class ImageCompressor {

    /**
     * Steps quality down by 10 from initialQuality and writes only the last encoding to out.
     * The loop stops once quality would reach 0. Example: 50 tries 40, 30, 20, 10.
     */
    private static void compressToSize(Bitmap bitmap, String type, int initialQuality, int maxSizeKb, OutputStream out) {
        int quality = initialQuality;
        ByteArrayOutputStream encoded = new ByteArrayOutputStream();

        // Lower the quality step by step while the encoding is above the maxSizeKb threshold
        do {
            // The decrement comes before the first encode, so initialQuality itself is never
            // tried.
            quality -= 10;
            // Discards the previous attempt so size reflects only the current encoding.
            encoded.reset();
            bitmap.compress(getCompressFormat(type), Math.max(quality, 0), encoded);
        } while (encoded.size() / 1024.0 > maxSizeKb && quality > 10);
        try {
            // Written even when still over maxSizeKb, so the limit is a target rather than a
            // guarantee.
            encoded.writeTo(out);
        } catch (IOException e) {
            // IO failures escape unchecked; compressImageToSize catches them and returns null.
            throw new RuntimeException(e);
        }
    }

    private static Bitmap.CompressFormat getCompressFormat(String type) {
        // The match is exact: only png or PNG gives PNG, so Png or jpg encode as JPEG.
        return type.equals("png") || type.equals("PNG") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }

    public static File compressImage(File imageToCompress, Context context) {

        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
            // scale can be chosen before the real decode.
            o.inJustDecodeBounds = true;

            o.inSampleSize = 10;
            FileInputStream fis = new FileInputStream(imageToCompress);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            // Doubles scale while both halved dimensions stay at least 100. Example: 4000x3000
            // goes 2, 4, 8, 16, and at 16 the height check gives 93, so scale is 16 and the decode
            // is about 250x187.
            while (o.outWidth / scale / 2 >= 100 &&
                    o.outHeight / scale / 2 >= 100) {
                scale *= 2;
            }
            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap selectedBitmap = null;

            FileInputStream inputStream = new FileInputStream(imageToCompress);
            // Null when the file cannot be decoded as an image.
            selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);

            ExifInterface exif = new ExifInterface(imageToCompress.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three pure rotations are undone; mirrored or other orientation values leave
            // the bitmap as decoded.
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    selectedBitmap= rotateBitmap(selectedBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    selectedBitmap= rotateBitmap(selectedBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    selectedBitmap= rotateBitmap(selectedBitmap, 270);
                    break;

            }
            inputStream.close();

            // External app files dir when StringUtils reports it available, otherwise internal;
            // mkdir below creates only this last folder.
            String filePath = (StringUtils.isExternalStorageAvailable()?context.getExternalFilesDir(null):context.getFilesDir())+"/Compressed";
            File dir = new File(filePath);
            boolean isCreated = true;
            if (!dir.exists()) {
                isCreated = dir.mkdir();
            }
            if (isCreated) {
                File dest = new File(new File(dir.getAbsolutePath()), imageToCompress.getName());

                // Same name as the source, so an earlier compressed copy is replaced.
                if (dest.exists())
                    dest.delete();

                FileOutputStream fileOutputStream = new FileOutputStream(dest);


                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                int compressionRatio = 80;
                if (!StringUtils.isImageFile(imageToCompress.getName())) {
                    fileOutputStream.close();
                    return imageToCompress;
                }
                // Same png/PNG rule as getCompressFormat; everything else becomes JPEG at quality
                // 80.
                if (getFileExtension(imageToCompress.getName()).equals("png") || getFileExtension(imageToCompress.getName()).equals("PNG")) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                }
                if (selectedBitmap != null) {
                    selectedBitmap.compress(compressFormat, compressionRatio, fileOutputStream);
                }
                fileOutputStream.close();
                Log.d("ImageFileSize", formatFileSize(dest));
                return dest;
            }
        } catch (Exception e) {
            // any failure yields null
        }

        // Reached when the Compressed folder cannot be created or any step throws.
        return null;
    }

    public static String getFileExtension(String fileName) {
        if (fileName == null)
            return "";
        // With no dot lastIndexOf is -1, so the whole name comes back: photo.jpg gives jpg, README
        // gives README.
        return fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
    }

    private static String formatFileSize(File imageFile) {
        if (imageFile == null)
            return "0" + "  kb";
        // Example: a 2048-byte file logs 2.0  kb.
        double j = (double) (imageFile.length() / 1024.0);
        return j + "  kb";
    }

    public static File compressImageToSize(File imageToCompress, int MAX_SIZE_PARAM) {
        final int MAX_SIZE = MAX_SIZE_PARAM; // max final file size in kilobytes

        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            o.inSampleSize = 10;
            FileInputStream fis = new FileInputStream(imageToCompress);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            // Same doubling with a 40-pixel floor, so results are smaller: 4000x3000 stops at
            // scale 64, about 62x46 pixels.
            while (o.outWidth / scale / 2 >= 40 &&
                    o.outHeight / scale / 2 >= 40) {
                scale *= 2;
            }
            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            Bitmap selectedBitmap = null;

            FileInputStream inputStream = new FileInputStream(imageToCompress);
            selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);

            ExifInterface exif = new ExifInterface(imageToCompress.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    selectedBitmap= rotateBitmap(selectedBitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    selectedBitmap= rotateBitmap(selectedBitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    selectedBitmap= rotateBitmap(selectedBitmap, 270);
                    break;

            }
            inputStream.close();

            // Checked before opening the output, so an undecodable file is left untouched.
            if (selectedBitmap == null) {
                return null;
            }

            // here i override the original image file

            File parentDir = imageToCompress.getParentFile();
            // Same directory and name as the input, so opening the stream truncates and replaces
            // the original.
            File dest = new File(parentDir, imageToCompress.getName());

            try (FileOutputStream fileOutputStream = new FileOutputStream(dest)) {
                String fileExtension = getFileExtension(imageToCompress.getName());
                // compressToSize lowers before encoding, so the first attempt is 40 and the last
                // 10.
                int initialQuality = 50;

                compressToSize(selectedBitmap, fileExtension, initialQuality, MAX_SIZE, fileOutputStream);
            }
            Log.d("ImageFileSize", formatFileSize(dest));
          return dest;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);

        // Returns a new bitmap sized to the rotated bounds with filtering on; the input bitmap is
        // not recycled here.
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return rotatedBitmap;
    }
}
