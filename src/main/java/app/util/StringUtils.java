/*
 * Static helpers grouped by kind: text and equality tests, Boolean flags, number parsing and
 * version comparison, collections, file and image paths, and reverse geocoding. Most return a
 * neutral value (false, empty, zero or null) for null input instead of throwing. getImageUrl also
 * depends on ApiClientFactory and on the device file system.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.model2.ProductLine;

/**
 * Null-safe tests and conversions on text, numbers, flags and lists.
 */
public class StringUtils {
    // ---- Text

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(String text) {
        // Blank also covers whitespace: "  " is blank but not empty.
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotBlank(String text) {
        return !isBlank(text);
    }

    public static String trim(String text) {
        return text == null ? null : text.trim();
    }

    /**
     * Trimmed text, or null when nothing is left.
     */
    public static String trimToNull(String text) {
        // Example: "  a " gives "a", and "   " gives null.
        return isBlank(text) ? null : text.trim();
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static String toText(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Case-insensitive; false when either side is null.
     */
    public static boolean containsIgnoreCase(String text, String query) {
        if (text == null || query == null) return false;
        return text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        // Two nulls are equal; a null and a non-null are not.
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * Equal values, or two numbers of the same value whatever their boxed types (an Integer 4
     * equals a Long 4, a Double 0.0 equals 0). Null equals only null.
     */
    public static boolean isEqual(Object a, Object b) {
        // The same reference, including two nulls, is equal.
        if (a == b) return true;
        if (a == null || b == null) return false;
        if (a instanceof Number && b instanceof Number) {
            // Whole-number types compare as long, so large values keep full precision; Integer 4
            // and Long 4 give true.
            if (isIntegral((Number) a) && isIntegral((Number) b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            // Every other pair of numbers compares as double, so Integer 4 and Double 4.0 give
            // true. Double.compare treats 0.0 and -0.0 as different and NaN as equal to NaN.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue()) == 0;
        }
        return a.equals(b);
    }

    public static boolean isNotEqual(Object a, Object b) {
        return !isEqual(a, b);
    }

    /**
     * False when either is null.
     */
    public static boolean isGreater(Double value, Double than) {
        return value != null && than != null && value > than;
    }

    private static boolean isIntegral(Number n) {
        // BigInteger and other Number types are not listed here, so they fall through to the
        // double comparison.
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    // ---- Flags

    public static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    /**
     * False or null.
     */
    public static boolean isNotTrue(Boolean value) {
        return !isTrue(value);
    }

    /**
     * Only an explicit false; null is not false.
     */
    public static boolean isFalse(Boolean value) {
        return Boolean.FALSE.equals(value);
    }

    /**
     * Null, blank text and false count as no value; anything else is a value.
     */
    public static boolean hasValue(Object value) {
        // A Boolean is its own answer, and a number, even zero, counts as a value.
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof String) return isNotBlank((String) value);
        return value != null;
    }

    // ---- Numbers

    public static boolean isNumeric(String text) {
        // Surrounding spaces are trimmed, and Double.parseDouble also accepts forms such as "1e3"
        // and "NaN", so these count as numeric.
        if (isBlank(text)) return false;
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Null for text that is not a number.
     */
    public static Double parseDouble(String text) {
        // Example: " 2.5 " gives 2.5, and "abc" gives null.
        return isNumeric(text) ? Double.valueOf(text.trim()) : null;
    }

    public static Long parseLong(String text) {
        try {
            // Decimal text fails Long.valueOf, so "1.5" gives null, as does a value beyond the
            // long range.
            return isBlank(text) ? null : Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Double valueOrZero(Double value) {
        return value == null ? 0d : value;
    }

    public static String toPlainString(Double value) {
        // BigDecimal.valueOf starts from the double's shortest text and then drops trailing zeros:
        // 1.50 gives "1.5", and 100.0 gives "100" because toPlainString avoids "1E+2".
        return value == null ? "" : BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    /**
     * Digits with an optional leading +, between 6 and 15 of them.
     */
    public static boolean isValidPhoneNumber(String number) {
        // Spaces or dashes inside the number fail the match: "+1234567" passes and "12 34 56" does
        // not.
        return number != null && number.trim().matches("\\+?[0-9]{6,15}");
    }

    /**
     * Compares dotted versions part by part: 1 when a is newer, -1 when older, 0 when equal.
     */
    public static int compareVersion(String a, String b) {
        // The dot is escaped because split takes a regular expression.
        String[] x = nullToEmpty(a).split("\\.");
        String[] y = nullToEmpty(b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing parts and parts that are not whole numbers count as 0. For example, "1.10"
            // against "1.9" gives 1 because 10 > 9, and "1.0" against "1" gives 0.
            Long p = i < x.length ? parseLong(x[i]) : null;
            Long q = i < y.length ? parseLong(y[i]) : null;
            int c = Long.compare(p == null ? 0 : p, q == null ? 0 : q);
            if (c != 0) return c > 0 ? 1 : -1;
        }
        return 0;
    }

    // ---- Lists

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    public static boolean isEmpty(Map<?, ?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> items) {
        return !isEmpty(items);
    }

    public static int sizeOf(Collection<?> items) {
        return items == null ? 0 : items.size();
    }

    /**
     * A new list with the items of the first, then those of the second; null lists add nothing.
     */
    public static <T> List<T> mergeLists(List<T> first, List<T> second) {
        // Always a new list, even when both inputs are null, so the caller may change it freely.
        List<T> merged = new ArrayList<>();
        if (first != null) merged.addAll(first);
        if (second != null) merged.addAll(second);
        return merged;
    }

    /**
     * The items of the first list that the second also holds.
     */
    public static <T> List<T> intersect(List<T> first, List<T> second) {
        List<T> common = new ArrayList<>();
        if (first == null || second == null) return common;
        // Keeps the order and any duplicates of the first list. Items match by equals, and each
        // lookup scans the second list.
        for (T item : first) {
            if (second.contains(item)) common.add(item);
        }
        return common;
    }

    /**
     * Comma-separated, null items left out; splitToList reads it back.
     */
    public static String join(List<?> items) {
        StringBuilder sb = new StringBuilder();
        if (items == null) return "";
        for (Object item : items) {
            if (item == null) continue;
            // A comma goes before every item but the first, so there is no trailing comma: [a,
            // null, b] gives "a,b".
            if (sb.length() > 0) sb.append(",");
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * The ids of the product lines, null entries left out.
     */
    public static List<Long> toIdList(List<ProductLine> productLines) {
        List<Long> ids = new ArrayList<>();
        if (productLines == null) return ids;
        for (ProductLine line : productLines) {
            // A line whose id is null still adds a null id.
            if (line != null) ids.add(line.getId());
        }
        return ids;
    }

    public static List<String> splitToList(String text) {
        List<String> list = new ArrayList<>();
        if (isBlank(text)) return list;
        // Parts are trimmed and blank ones dropped: " a, ,b " gives [a, b].
        for (String part : text.split(",")) {
            if (isNotBlank(part)) list.add(part.trim());
        }
        return list;
    }

    // ---- Ids

    public static String generateGuid(Context context) {
        return UUID.randomUUID().toString();
    }

    // ---- Files and images

    /**
     * A remote or content URL is kept, an existing local file becomes a file URI, and any other
     * path is taken as relative to the server's pharmaws base. Blank gives null.
     */
    public static String getImageUrl(String path) {
        if (isBlank(path)) return null;
        String p = path.trim();
        // Any text containing "://" is returned unchanged, as are file: and content: URIs.
        if (p.contains("://") || p.startsWith("file:") || p.startsWith("content:")) return p;
        // A path that exists on the device becomes a file URI before the server is considered.
        if (new File(p).exists()) return Uri.fromFile(new File(p)).toString();
        // A leading slash is dropped before the path is appended to the base URL text, so
        // "/img/a.png" and "img/a.png" give the same URL.
        return app.support.ApiClientFactory.pharmaBaseUrl() + (p.startsWith("/") ? p.substring(1) : p);
    }

    public static boolean isUrl(String path) {
        // Only http and https count here, whereas getImageUrl keeps any scheme.
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static Uri toUri(String path) {
        // Goes through getImageUrl, so a server-relative path becomes a full URL first.
        return isBlank(path) ? null : Uri.parse(getImageUrl(path));
    }

    /**
     * The path with each segment URI-encoded, for loading a local file through "file:".
     */
    public static String encodePath(String path) {
        // Slashes are kept and other unsafe characters are escaped; for example, a space becomes
        // %20.
        return path == null ? null : Uri.encode(path, "/");
    }

    public static boolean isImageFile(String fileName) {
        if (fileName == null) return false;
        // Only the extension is tested, ignoring case; the file's contents are not read.
        String name = fileName.toLowerCase(Locale.ROOT);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp") || name.endsWith(".bmp");
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getAppStorageDir(Context context) {
        // getExternalFilesDir can return null even when storage is mounted, so internal storage is
        // the fallback in both cases.
        File dir = isExternalStorageAvailable() ? context.getExternalFilesDir(null) : null;
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /**
     * The same file name inside the given directory.
     */
    public static String resolveInDirectory(String path, String directory) {
        if (path == null) return null;
        // Only the last name is kept: "/a/b/c.jpg" into "/x" gives "/x/c.jpg".
        return new File(directory, new File(path).getName()).getAbsolutePath();
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a bitmap sized to the rotated bounds, with filtering to smooth angles that are
        // not right angles. The input is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Decodes a Base64 image; null when the text is blank or not an image.
     */
    public static Bitmap toBitmap(String base64Image) {
        if (isBlank(base64Image)) return null;
        try {
            // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
            // returns null when the bytes are not an image.
            byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- Location

    /**
     * True when either coordinate is missing or both are zero.
     */
    public static boolean isLocationEmpty(Double latitude, Double longitude) {
        // Exactly 0,0 is taken as no location.
        return latitude == null || longitude == null || (latitude == 0d && longitude == 0d);
    }

    /**
     * The first address line the Geocoder finds for the point, or null.
     */
    public static String getAddress(Context context, Double latitude, Double longitude) {
        if (context == null || isLocationEmpty(latitude, longitude)) return null;
        try {
            // Geocoder blocks the calling thread until the lookup ends. Any failure, whether a
            // network error or out-of-range coordinates, is caught and gives null.
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(latitude, longitude, 1);
            if (isEmpty(addresses)) return null;
            // Only the first line of the first result is used.
            return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
