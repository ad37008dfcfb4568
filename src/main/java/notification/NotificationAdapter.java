/*
 * Shows a list of Contact records as notification rows, each row giving the job title, the
 * department and a formatted date taken from the office value. The adapter keeps two lists:
 * notifications holds everything passed in, while filteredNotifications is what getCount, getItem
 * and getView read. A NotificationFilter is built on the first getFilter call. It searches the
 * full list and hands its result to updateFilteredList, which swaps the shown list and refreshes
 * the view.
 */
package notification;

import app.db.model.Contact;
import util.DateUtils;
import app.util.StringUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends ArrayAdapter<Contact> {

    private LayoutInflater inflater;
    /**
     * Full source list that the filter searches; it keeps its empty default when the constructor
     * gets null.
     */
    private List<Contact> notifications = new ArrayList<>();
    /**
     * Rows currently shown; updateFilteredList never leaves it null, so getCount can read it
     * directly.
     */
    private List<Contact> filteredNotifications = new ArrayList<>();

    private NotificationFilter filter;

    public NotificationAdapter(@NonNull Context context, @Nullable List<Contact> notifications) {
        super(context, R.layout.list_item_notification, notifications);
        if (notifications != null) this.notifications = notifications;
        updateFilteredList(notifications);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * A null result falls back to an empty list so the size and get calls don't throw;
     * notifyDataSetChanged then redraws the attached list view.
     */
    private void updateFilteredList(List<Contact> filteredList) {
        this.filteredNotifications = filteredList;
        if (this.filteredNotifications == null) this.filteredNotifications = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Nullable
    @Override
    public Contact getItem(int position) {
        // Positions index the filtered list, not the full one, so position 0 is the first match of
        // the current query.
        return filteredNotifications.get(position);
    }

    @Override
    public int getCount() {
        return filteredNotifications.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new NotificationFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever filtering drops or moves rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so the three findViewById
        // lookups run only once per inflated row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_notification, null);
            holder = new ViewHolder();
            holder.titleView = convertView.findViewById(R.id.tv_title);
            holder.bodyView = convertView.findViewById(R.id.tv_body);
            holder.timestampView = convertView.findViewById(R.id.tv_timestamp);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Contact item = getItem(position);


        if (item != null) {
            // Formatting with %s turns a null value into the text "null" rather than throwing.
            holder.titleView.setText(String.format("%s", item.getJobTitle()));
            holder.bodyView.setText(String.format("%s", item.getDepartment()));
            holder.timestampView.setText(String.format("%s", DateUtils.formatDateTime(item.getOffice())));
        }

        return convertView;
    }

    class ViewHolder {
        private TextView titleView;
        private TextView bodyView;
        private TextView timestampView;
    }

    public class NotificationFilter extends Filter {

        /**
         * A contact matches when its job title or department contains the text, ignoring case; a
         * null contact never matches.
         */
        private boolean matches(Contact notification, String text) {
            if (notification == null) return false;

            String title = notification.getJobTitle();
            if (StringUtils.containsIgnoreCase(title, text)) return true;

            String body = notification.getDepartment();
            if (StringUtils.containsIgnoreCase(body, text)) return true;

            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            // A null or empty query returns the full list itself, so clearing the search shows
            // every notification again.
            if (constraint != null && constraint.length() != 0) {
                String query = constraint.toString();
                List<Contact> values = new ArrayList<>();
                for (Contact item : notifications) {
                    if (this.matches(item, query)) {
                        values.add(item);
                    }
                }
                results.values = values;
                results.count = values.size();
            } else {
                results.values = notifications;
                results.count = notifications.size();
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Receives the result of performFiltering; the cast holds because both of its branches
            // store a List of Contact.
            updateFilteredList((List<Contact>) results.values);
        }
    }
}
