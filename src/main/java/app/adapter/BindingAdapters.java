/*
 * Static setters that turn model values into view state: visibility from a Boolean, formatted text
 * from strings, calendars, amounts and counts, a three-state approval icon, and an image loaded by
 * id. The optional setters combine a visibility test with the same formatting. No state is kept
 * between calls.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

import app.util.StringUtils;

/**
 * The view setters the binding classes call from executeBindings. Labels are format strings of
 * the form "Created by: %s"; a null value shows as an empty string.
 */
public final class BindingAdapters {

    /**
     * The private constructor keeps the class from being instantiated, since every member is
     * static.
     */
    private BindingAdapters() {
    }

    /** Shows the view for true and hides it for false or null. */
    public static void setVisible(View view, Boolean visible) {
        // Boolean.TRUE.equals treats null as false without unboxing it, which would throw. GONE
        // also frees the view's space in layout, unlike INVISIBLE.
        view.setVisibility(Boolean.TRUE.equals(visible) ? View.VISIBLE : View.GONE);
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** Day of the month, e.g. 7 for 7 March. */
    public static void setDay(TextView view, Calendar calendar) {
        // A null calendar clears the text. DAY_OF_MONTH starts at 1, so 7 March gives "7".
        view.setText(calendar == null ? null : String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /** Short month name, e.g. Mar for 7 March. */
    public static void setMonth(TextView view, Calendar calendar) {
        // Calendar.MONTH starts at 0, as the getShortMonths index does, so March (2) picks the
        // third entry. The name follows the device's default locale.
        view.setText(calendar == null ? null
                : new DateFormatSymbols(Locale.getDefault()).getShortMonths()[calendar.get(Calendar.MONTH)]);
    }

    public static void setLabelValue(TextView view, String label, String value) {
        // String.format uses the default locale and throws if the label asks for more values than
        // given, or for a non-string conversion such as %d. A null value prints "" rather than
        // "null".
        view.setText(String.format(label, nullToEmpty(value)));
    }

    /** Same as setLabelValue for a label with two places, e.g. "%1$s: %2$s". */
    public static void setLabelValues(TextView view, String label, String first, String second) {
        // Positional indices let a label place the two values in either order.
        view.setText(String.format(label, nullToEmpty(first), nullToEmpty(second)));
    }

    /** Hides the view when there is no value. */
    public static void setOptionalLabelValue(TextView view, String label, String value) {
        // The test uses the raw value, so an empty string hides the view too. The text is set
        // anyway, e.g. "Created by: " while hidden.
        setVisible(view, value != null && !value.isEmpty());
        setLabelValue(view, label, value);
    }

    public static void setLabelledText(TextView view, String label, String value) {
        setLabelValue(view, label, value);
    }

    /** Two decimals, e.g. 1250.5 shows as 1250.50. */
    public static void setAmount(TextView view, Double amount) {
        // Locale.US fixes the dot as the decimal separator whatever the device locale, and no
        // grouping is added, so 1250.5 shows as 1250.50, not 1,250.50.
        view.setText(amount == null ? null : String.format(Locale.US, "%.2f", amount));
    }

    public static void setNumber(TextView view, Integer number) {
        view.setText(number == null ? null : String.valueOf(number));
    }

    /** A pending icon while not decided, a tick for approved and a cross for rejected. */
    public static void setApprovedIcon(TextView view, Boolean approved) {
        // Null is tested first, so unboxing in the inner choice can't throw. Only the pending icon
        // comes from the app's resources.
        int icon = approved == null ? R.drawable.ic_pending
                : approved ? android.R.drawable.checkbox_on_background : android.R.drawable.ic_delete;
        // The icon sits left of the text, and zeros leave the other sides empty.
        view.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    /**
     * Loads the image with that id into the view, or into the first image inside it; the view is
     * hidden when there is no image.
     */
    public static void setImageUrl(View view, String imageId) {
        // Visibility is set on the view passed in, which may be a container, so a missing id hides
        // the whole group.
        setVisible(view, imageId != null && !imageId.isEmpty());
        ImageView target = findImage(view);
        // With no id, or no ImageView inside, nothing is loaded and the image keeps its earlier
        // drawable.
        if (target != null && imageId != null && !imageId.isEmpty()) {
            // Picasso loads asynchronously and sets the image into the target when it arrives.
            Picasso.get().load(StringUtils.getImageUrl(imageId)).into(target);
        }
    }

    /**
     * Depth-first search that checks the view itself, then its children in index order, so the
     * first image in layout order wins, even one nested deep in an earlier child.
     */
    private static ImageView findImage(View view) {
        if (view instanceof ImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = findImage(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        // Null is returned when neither the view nor any descendant is an ImageView.
        return null;
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
