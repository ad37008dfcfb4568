/*
 * An ArrayAdapter for text-field drop-downs whose filter keeps the items containing the typed
 * text, ignoring case. allItems keeps an untouched copy of the full list. Each filter pass runs
 * over that copy, and publishing replaces the displayed items with the matches, so every query
 * starts from the full list and not from the previous result.
 */
package util;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down suggestions for a text field: offers the items that contain the typed text, in any
 * case and anywhere in the item.
 */
public class SuggestionAdapter extends ArrayAdapter<String> {
    private final List<String> allItems;

    public SuggestionAdapter(Context context, int resource, List<String> items) {
        // The adapter gets its own copy, so the clear and addAll in publishResults never change
        // the caller's list or allItems; a null list means no suggestions.
        super(context, resource, new ArrayList<>(items == null ? new ArrayList<>() : items));
        this.allItems = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> matches = new ArrayList<>();
                // A null or empty constraint gives the empty key, which every item contains, so
                // all non-null items come back.
                String key = constraint == null ? "" : constraint.toString().toLowerCase();
                for (String item : allItems) {
                    // Both sides are lower-cased with the same default locale; null items are
                    // never offered.
                    if (item != null && item.toLowerCase().contains(key)) matches.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // publishResults runs on the main thread, where the displayed list may be replaced
                // and redrawn.
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
