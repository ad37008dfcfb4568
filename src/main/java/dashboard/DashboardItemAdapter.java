/*
 * Binds menu items into the bottom sheet list and turns taps into navigation. Each bound row shows
 * its item's title and icon. Rows whose item has a destination get a click handler that dismisses
 * the owning sheet and then navigates with the item's Bundle through the NavController of the
 * Activity's nav host. On Android 11 and later, when all-files access is missing, the prescription
 * destination opens the system settings screen for that access instead.
 */
package dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model2.MenuItem2;

public class DashboardItemAdapter extends RecyclerView.Adapter<DashboardItemAdapter.ItemViewHolder> {

    private List<MenuItem2> items;
    private Context context;
    private DashboardBottomSheet dialog;
    private Activity activity;

    DashboardItemAdapter(Context context, List<MenuItem2> items, Activity activity, DashboardBottomSheet dialog) {
        this.context = context;
        this.items = items;
        this.activity = activity;
        this.dialog = dialog;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (items == null) this.items = new ArrayList<>();
    }

    private void onItemClicked(MenuItem2 item, View v) {
        // The sheet is dismissed first, so it is already closed whichever branch of navigateTo
        // follows.
        dialog.dismiss();
        int destinationId = item.getDestinationId();
        Bundle bundle = item.getBundle();
        navigateTo(destinationId, bundle);
    }

    private void navigateTo(int destinationId, Bundle args) {
        // The prescription screen needs all-files access on Android 11+, so ask for it first
        if (destinationId == R.id.dest_prescription_option && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse(String.format("package:%s", context.getApplicationContext().getPackageName())));
            // Nothing is navigated in this branch. The settings result returns to the Activity
            // with request code 1286.
            activity.startActivityForResult(intent, 1286);
        } else {
            // The cast requires the adapter to be built with an Activity context whose layout
            // contains my_nav_host_fragment.
            Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment))
                    .navigate(destinationId, args);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        MenuItem2 item = items.get(position);
        if (item == null) return;

        // A title id of 0 leaves the text view unchanged, while the icon is set for every non-null
        // item.
        if (item.getTitleRes() != 0) viewHolder.textView.setText(item.getTitleRes());
        viewHolder.imageView.setImageResource(item.getIconRes());

        if (item.getDestinationId() != 0) {
            viewHolder.itemView.setOnClickListener(v -> {
                onItemClicked(item, v);
            });
        } else {
            // Clearing the listener stops a recycled row from keeping the click action of the item
            // it showed before.
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dashboard_dialog_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView;

        public ItemViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.text_view);
            imageView = (ImageView) view.findViewById(R.id.image_view);
        }
    }
}
