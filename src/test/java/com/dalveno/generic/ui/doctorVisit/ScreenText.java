/*
 * Lays out an activity's window at a fixed phone width and walks its view tree depth first. It
 * either collects the text of every visible TextView or returns the first visible Button whose
 * text equals the given string. Every public call lays the window out again, so results match the
 * views as they stand at that moment. A view that is not VISIBLE hides its whole subtree.
 */
package com.dalveno.generic.ui.doctorVisit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts of its visible views, after laying it out as a phone would. */
public final class ScreenText {
    private ScreenText() {}

    public static View root(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // A height of 6000 pixels leaves room for long screens, so a RecyclerView lays out and
        // binds more of its rows than a phone-height window would.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        return root;
    }

    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(root(activity), out);
        return out;
    }

    public static boolean shows(Activity activity, String text) {
        for (String t : texts(activity)) if (t.contains(text)) return true;
        return false;
    }

    /** The visible button with the text. */
    public static Button button(Activity activity, String text) {
        return find(root(activity), text);
    }

    /** The visible button with the text, in a fragment's or a dialog's view. */
    public static Button button(View root, String text) {
        return find(root, text);
    }

    private static void collect(View v, List<String> out) {
        // Checking visibility before recursing drops INVISIBLE and GONE views together with all
        // their children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText() != null) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static Button find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = find(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }
}
