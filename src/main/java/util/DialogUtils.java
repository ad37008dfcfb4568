/*
 * Shared UI helpers: AlertDialogs and toasts built from string resources, text formatting for
 * detail screens, and small spinner and view utilities. Most dialog and toast methods return
 * silently when the context is null, and their resource-id overloads resolve the text before
 * delegating to the String versions so that one builder per kind sets the buttons. Text helpers
 * replace blank values with a dash and colour label/value pairs. List helpers map between spinner
 * positions and list items and fall back to the first position or null.
 */
package util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;
import java.util.Locale;

import app.util.AmountFormatter;
import app.util.StringUtils;

/**
 * Alert dialogs, toasts and the small text and view helpers that screens share.
 */
public class DialogUtils {

    // ---- Dialogs

    /**
     * A dialog with a title and a message and an OK button that closes it.
     */
    public static void showDialog(Context context, int titleId, String message) {
        if (context == null) return;
        // A null click listener on the positive button means OK just dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(R.string.action_dialog_ok, null)
                .show();
    }

    public static void showDialog(Context context, int titleId, int messageId) {
        if (context == null) return;
        // The context check comes before getString, which would otherwise fail on a null context.
        showDialog(context, titleId, context.getString(messageId));
    }

    /**
     * A warning dialog, mostly for a form that fails validation.
     */
    public static void showWarning(Context context, String message) {
        // Same dialog as showDialog with the warning title; a null context shows nothing.
        showDialog(context, R.string.dialog_title_warning, message);
    }

    public static void showWarning(Context context, int messageId) {
        showDialog(context, R.string.dialog_title_warning, messageId);
    }

    /**
     * A dialog reporting a finished submit; its OK button leaves the screen that view belongs to.
     */
    public static void showSuccessAndGoBack(Context context, View view, int titleId, String message) {
        if (context == null) return;
        // The dialog cannot be cancelled, so OK is the only way out, and OK navigates up from the
        // view's NavController. The view must belong to a navigation host when the button is
        // pressed.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(titleId)
                .setMessage(message)
                .setPositiveButton(R.string.action_dialog_ok,
                        (dialog, which) -> Navigation.findNavController(view).navigateUp())
                .show();
    }

    public static void showSuccessAndGoBack(Context context, View view, int titleId, int messageId) {
        if (context == null) return;
        showSuccessAndGoBack(context, view, titleId, context.getString(messageId));
    }

    /**
     * Two buttons, each with its own text and listener; a null listener only closes the dialog.
     */
    public static void showChoiceDialog(Context context, int titleId, int messageId, boolean cancelable,
                                        int positiveTextId, DialogInterface.OnClickListener onPositive,
                                        int negativeTextId, DialogInterface.OnClickListener onNegative) {
        // Passing cancelable lets callers block back-press or outside-touch dismissal when the
        // user must answer with a button.
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setTitle(titleId)
                .setMessage(messageId)
                .setCancelable(cancelable)
                .setPositiveButton(positiveTextId, onPositive)
                .setNegativeButton(negativeTextId, onNegative)
                .show();
    }

    public static void showConfirmDialog(Context context, int titleId, int messageId,
                                         DialogInterface.OnClickListener onOk,
                                         DialogInterface.OnClickListener onCancel) {
        // The confirm variant can be cancelled and uses the fixed OK and Cancel labels.
        showChoiceDialog(context, titleId, messageId, true,
                R.string.action_dialog_ok, onOk, R.string.action_dialog_cancel, onCancel);
    }

    /**
     * Asks whether to remove the named item; onOk runs only on OK.
     */
    public static void showConfirmDialog(Context context, String name,
                                         DialogInterface.OnClickListener onOk) {
        // The message is resolved only when the context exists; a null context passes a null
        // message, and showQuestion then returns without showing anything.
        showQuestion(context, context == null ? null
                : context.getString(R.string.dialog_delete_confirm, StringUtils.nullToEmpty(name)), onOk);
    }

    /**
     * Asks whether to restore the named item that was marked removed.
     */
    public static void showRestoreConfirm(Context context, String name,
                                          DialogInterface.OnClickListener onOk) {
        showQuestion(context, context == null ? null
                : context.getString(R.string.dialog_restore_confirm, StringUtils.nullToEmpty(name)), onOk);
    }

    /**
     * Used for delete and restore prompts; the title is always the warning title, and Cancel only
     * closes the dialog.
     */
    private static void showQuestion(Context context, String message, DialogInterface.OnClickListener onOk) {
        if (context == null) return;
        new AlertDialog.Builder(context)
                .setTitle(R.string.dialog_title_warning)
                .setMessage(message)
                .setPositiveButton(R.string.action_dialog_ok, onOk)
                .setNegativeButton(R.string.action_dialog_cancel, null)
                .show();
    }

    public static void showToast(Context context, String message) {
        if (context == null) return;
        // LENGTH_SHORT is used for all toasts, including the upload progress messages.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int messageId) {
        if (context == null) return;
        showToast(context, context.getString(messageId));
    }

    // ---- Text

    public static String formatString(Context context, int formatId, Object... args) {
        // Unlike the dialog and toast helpers, this one has no null check, so the context must be
        // present.
        return context.getString(formatId, args);
    }

    /**
     * The amount with two decimals put into the given format.
     */
    public static String formatPrice(Context context, String format, Double amount) {
        // The AmountFormatter result is the single argument for the format, and Locale.US keeps
        // the surrounding formatting independent of the device language.
        return String.format(Locale.US, format, AmountFormatter.format(amount));
    }

    /**
     * The text, or a dash when it is blank.
     */
    public static String getTextOrDefault(Context context, String text) {
        // Null, empty or blank text all become "-", so detail rows never show an empty value.
        return StringUtils.isBlank(text) ? "-" : text;
    }

    public static String formatId(Context context, Long id) {
        // A null id shows as "-", and any other id shows as its decimal digits.
        return getTextOrDefault(context, id == null ? null : String.valueOf(id));
    }

    /**
     * "label: value", the label in one colour and the value in another.
     */
    public static CharSequence formatLabelValue(Context context, int labelColorId, int valueColorId,
                                                String label, String value) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(label).append(": ");
        // For label "Qty" and value "5", the first span covers "Qty: " (positions 0 to 5) and the
        // second covers "5" (5 to 6). EXCLUSIVE_EXCLUSIVE keeps text later inserted at a span's
        // edges from taking its colour.
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, labelColorId)),
                0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = text.length();
        text.append(getTextOrDefault(context, value));
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, valueColorId)),
                start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * Approved for true, rejected for false, pending for null.
     */
    public static String getApprovalStatusText(Context context, Boolean approved) {
        // True and false are checked first; anything else, in practice null, reads as pending.
        if (StringUtils.isTrue(approved)) return context.getString(R.string.common_status_approved);
        if (StringUtils.isFalse(approved)) return context.getString(R.string.common_status_rejected);
        return context.getString(R.string.common_pending);
    }

    // ---- Lists and views

    /**
     * Position of the first item equal to the value (see StringUtils.isEqual), or 0 when there is
     * none, so a spinner falls back to its first entry.
     */
    public static int indexOf(List<?> items, Object value) {
        // A null list and a missing value both give 0, which cannot be told apart from a match on
        // the first item.
        if (items == null) return 0;
        for (int i = 0; i < items.size(); i++) {
            if (StringUtils.isEqual(items.get(i), value)) return i;
        }
        return 0;
    }

    /**
     * The list item at the spinner's selected position, or null.
     */
    public static <T> T getSelectedItem(Spinner spinner, List<T> items) {
        if (spinner == null || items == null) return null;
        int position = spinner.getSelectedItemPosition();
        // The spinner reports -1 when nothing is selected, and the bounds check returns null for
        // that and for positions beyond a shorter list.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public static int dpToPx(Context context, double dp) {
        // Pixels are the dp value scaled by screen density and rounded: 8 dp at density 2.75 gives
        // 22 px.
        return (int) Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void applyBackgroundColor(Context context, View view, int colorId) {
        if (context == null || view == null) return;
        view.setBackgroundColor(ContextCompat.getColor(context, colorId));
    }

    /**
     * A rectangle (shape 0) or oval (shape 1) filled with one colour, with an optional border.
     */
    public static GradientDrawable createBackground(Context context, Integer fillColorId, int shape,
                                                    int cornerRadius, Integer strokeColorId,
                                                    Integer strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        // Any shape value other than 1 gives a rectangle.
        drawable.setShape(shape == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        // The radius is in pixels and only shapes a rectangle's corners.
        drawable.setCornerRadius(cornerRadius);
        if (fillColorId != null) drawable.setColor(ContextCompat.getColor(context, fillColorId));
        // The border is drawn only when both its colour and its width (in pixels) are given.
        if (strokeColorId != null && strokeWidth != null) {
            drawable.setStroke(strokeWidth, ContextCompat.getColor(context, strokeColorId));
        }
        return drawable;
    }
}
