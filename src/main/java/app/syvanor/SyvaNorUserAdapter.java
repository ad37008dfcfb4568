package app.syvanor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.generic.dto.UserDTO;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import app.util.CircleTransform;
import app.util.StringUtils;

/**
 * Array adapter for users with a text filter: users is the subset shown, allUsers the full list
 * the filter searches.
 */
public class SyvaNorUserAdapter extends ArrayAdapter<UserDTO> {

    private List<UserDTO> users;
    private Context context;
    // Unfiltered list the filter works on
    private List<UserDTO> allUsers;
    private UserFilter userFilter;
    private LayoutInflater inflater;

    public SyvaNorUserAdapter(Context context, List<UserDTO> users) {
        super(context, R.layout.listitem_field_force, users);
        this.context = context;
        this.users = users;
        // Both fields start as the same list; filtering later replaces only users, so allUsers
        // keeps every entry.
        this.allUsers = users;
        this.inflater =
            (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one shared empty list, so getCount and the filter never see null.
        if (this.users == null) {
            this.users = this.allUsers = new ArrayList<>();
        }
    }


    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public UserDTO getItem(int index) {
        return users.get(index);
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Assign the view we are converting to a local variable
        View v = view;

        // Check to see if the view is null. If so, then
        // we initialize a new View.
        UserRowHolder productRowHolder;
        // Rows are reused by the list; a recycled row already carries its holder in the tag.
        if (v == null) {
            // Get a new instance of the row layout view
            view = inflater.inflate(R.layout.listitem_field_force, null);

            // Hold the view objects in an object,
            // so they don't need to be re-fetched
            productRowHolder = new UserRowHolder();
            productRowHolder.imageView = (ImageView) view.findViewById(R.id.iv_user);
            productRowHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            productRowHolder.codeView = (TextView) view.findViewById(R.id.tv_code);
            productRowHolder.roleView = (TextView) view.findViewById(R.id.tv_user_role);

            // Cache the view objects in the tag,
            // so they can be re-accessed later
            view.setTag(productRowHolder);
        } else {
            productRowHolder = (UserRowHolder) view.getTag();
        }

        // Get the current user information
        UserDTO cUser = getItem(position);
        // For a null entry no view is updated, so the row keeps what a recycled view last showed.
        if (cUser != null) {
            productRowHolder.nameView.setText(String.format("%s", cUser.getName()));
            String code = cUser.getCode();
            // A null or empty code shows the placeholder string instead of a blank.
            if (StringUtils.isEmpty(code)) {
                code = context.getResources().getString(R.string.dummy_string);
            }
            productRowHolder.codeView.setText(
                String.format(context.getResources().getString(R.string.common_code_tv), code)
            );
            // The role may be absent; both a missing role and an empty role name fall back to the
            // placeholder.
            String userRole = cUser.getUserRole() != null ? cUser.getUserRole().getName() : null;
            if (StringUtils.isEmpty(userRole)) {
                userRole = context.getResources().getString(R.string.dummy_string);
            }
            productRowHolder.roleView.setText(
                String.format(
                    context.getResources().getString(R.string.common_user_role_tv),
                    userRole
                )
            );
            // The image loads asynchronously and is cropped to a circle; the ic_user drawable is
            // passed to both the l and f calls.
            Picasso
                .get()
                .load(StringUtils.getImageUrl(cUser.getImage()))
                .placeholder(context.getResources().getDrawable(R.drawable.ic_user))
                .error(context.getResources().getDrawable(R.drawable.ic_user))
                .transform(new CircleTransform())
                .into(productRowHolder.imageView);
        }

        return view;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so repeated getFilter calls share one instance.
        if (userFilter == null) {
            userFilter = new UserFilter();
        }
        return userFilter;
    }

    /**
     * User filter
     */
    public class UserFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence pattern) {
            FilterResults results = new FilterResults();
            // An empty pattern restores the full list itself, not a filtered copy.
            if (pattern == null || pattern.length() == 0) {
                // No filter implemented we return all the list
                results.values = allUsers;
                results.count = allUsers.size();
            } else {
                List<UserDTO> rows = new ArrayList<>();
                // A user is kept if its name, code or role name contains the pattern, as decided
                // by StringUtils.containsIgnoreCase.
                for (UserDTO user : allUsers) if (matches(user, pattern.toString())) rows.add(user);
                results.values = rows;
                results.count = rows.size();
            }

            return results;
        }

        @Override
        protected void publishResults(CharSequence pattern, FilterResults results) {
            // NOTE: this function is *always* called from the UI thread.
            users = (List<UserDTO>) results.values;
            // Keeps getCount from failing when the results carry no list.
            if (users == null) {
                users = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        /**
         * Null users never match; name, code and role name are checked in that order and the first
         * hit wins.
         */
        private boolean matches(UserDTO user, String str) {
            if (user == null) {
                return false;
            }
            // Name
            if (StringUtils.containsIgnoreCase(user.getName(), str)) {
                return true;
            }
            // Code
            if (StringUtils.containsIgnoreCase(user.getCode(), str)) {
                return true;
            }
            // User role
            if (user.getUserRole() != null) {
                if (StringUtils.containsIgnoreCase(user.getUserRole().getName(), str)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Holds the views of a row
     */
    class UserRowHolder {

        ImageView imageView;
        TextView nameView;
        TextView codeView;
        TextView roleView;
    }
}
