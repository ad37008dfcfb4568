/*
 * Shows attendance users in a list and filters them by text. allItems keeps the list given to the
 * constructor and items holds what is currently shown. getCount, getItem and getView all read
 * items, so UserFilter changes the display by swapping that reference and calling
 * notifyDataSetChanged. Matching is a case-insensitive substring test on name, code or role name,
 * and an empty query restores the full list.
 */
package app.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.util.StringUtils;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class AttendanceUserAdapter extends ArrayAdapter<UserDTO> {

    private Context context;
    private LayoutInflater inflater;
    // The rows currently displayed; each filter result replaces this list.
    private List<UserDTO> items;
    // Full source list, never reassigned after construction, so every query searches all users.
    private List<UserDTO> allItems;
    private UserFilter filter;


    public AttendanceUserAdapter(Context context, List<UserDTO> users) {
        super(context, R.layout.listitem_attendance_user, users);
        this.context = context;
        this.items = users;
        this.allItems = users;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one empty list shared by both fields, so counting and filtering work
        // with zero users.
        if (this.items == null) {
            this.items = new ArrayList<>();
            this.allItems = this.items;
        }
    }

    @Override
    public UserDTO getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public int getCount() {
        // Overridden so the count follows the filtered list instead of the list ArrayAdapter
        // holds.
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every query.
        if (filter == null) {
            filter = new UserFilter();
        }
        return filter;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, so the same user gets a different id after
        // filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row caches its five TextViews in a ViewHolder stored as the view's tag; a recycled
        // row reads them back instead of searching again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_attendance_user, null);
            // holder
            holder = new ViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.codeView = convertView.findViewById(R.id.tv_code);
            holder.roleView = convertView.findViewById(R.id.tv_user_role);
            holder.inTimeView = convertView.findViewById(R.id.tv_in_time);
            holder.outTimeView = convertView.findViewById(R.id.tv_out_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserDTO user = getItem(position);
        if (user == null) return convertView;
        // name
        holder.nameView.setText(String.format("%s", user.getName()));
        // code
        String code = user.getCode();
        // An empty code shows the dummy string inside the code template.
        code = StringUtils.isEmpty(code) ? context.getResources().getString(R.string.dummy_string) : code;
        holder.codeView.setText(String.format(context.getResources().getString(R.string.common_code_tv), code));
        // role
        String role = null;
        // A user without a role, or with an empty role name, also falls back to the dummy string.
        if (user.getUserRole() != null) role = user.getUserRole().getName();
        role = StringUtils.isEmpty(role) ? context.getResources().getString(R.string.dummy_string) : role;
        holder.roleView.setText(String.format(context.getResources().getString(R.string.common_user_role_tv), role));
        // in time
        String inTime = null;
        inTime = StringUtils.isEmpty(inTime) ? context.getResources().getString(R.string.dummy_string) : null;
        holder.inTimeView.setText(String.format(context.getResources().getString(R.string.attendance_in_time_tv), inTime));
        // out time
        String outTime = null;
        outTime = StringUtils.isEmpty(outTime) || StringUtils.isEqual(inTime, outTime) ? context.getResources().getString(R.string.dummy_string) : null;
        holder.outTimeView.setText(String.format(context.getResources().getString(R.string.attendance_out_time_tv), outTime));

        return convertView;
    }

    public class UserFilter extends Filter {

        /**
         * Tests name, then code, then role name; "rep" matches a role named "Sales Rep". A null
         * user never matches.
         */
        private boolean matchesUser(UserDTO user, String filterString) {
            if (user == null) return false;
            // name
            if (StringUtils.containsIgnoreCase(user.getName(), filterString)) return true;
            // code
            if (StringUtils.containsIgnoreCase(user.getCode(), filterString)) return true;
            // role
            if (user.getUserRole() != null && StringUtils.containsIgnoreCase(user.getUserRole().getName(), filterString))
                return true;
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults max = new FilterResults();
            // A null or empty constraint returns allItems itself, not a copy, with its full size.
            if (constraint == null || constraint.length() == 0) {
                max.values = allItems;
                max.count = allItems.size();
            } else {
                // Runs on the Filter's worker thread and only reads allItems; each query builds a
                // new list.
                List<UserDTO> filteredList = new ArrayList<>();
                for (UserDTO item : allItems) {
                    if (matchesUser(item, constraint.toString())) {
                        filteredList.add(item);
                    }
                }
                max.values = filteredList;
                max.count = filteredList.size();
            }
            return max;
        }

        @SuppressWarnings({"unchecked"})
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; a null result becomes an empty list, so getCount never reads
            // null.
            items = (List<UserDTO>) results.values;
            if (items == null) items = new ArrayList<>();
            notifyDataSetChanged();
        }
    }


    class ViewHolder {

        TextView nameView;
        TextView codeView;
        TextView roleView;
        TextView inTimeView;
        TextView outTimeView;


    }
}
