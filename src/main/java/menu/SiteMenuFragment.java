/*
 * Inflates a RecyclerView laid out as a three-column grid and fills it through
 * DashboardMenuAdapter with the items given to newInstance. It then observes the stored dashboard
 * count rows for as long as the view lives. Each time the rows change, they are folded into a
 * key-to-value map and handed to the adapter.
 */
package menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.ui.dashboard.DashboardMenuAdapter;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.db.model.DashboardCountValue;
import app.model2.MenuItem2;
import app.repository.LookupRepository;

/**
 * A grid of menu items that the hosting screen builds (pending approvals, lists and reports, saved
 * drafts, a site's or an institute's actions). Items that show a count read it from the stored
 * dashboard counts, and follow them as they change.
 */
public class SiteMenuFragment extends Fragment {
    /** Menu items are not parcelable; the host builds them again each time it creates its view. */
    private ArrayList<MenuItem2> items;

    public static SiteMenuFragment newInstance(ArrayList<MenuItem2> items) {
        SiteMenuFragment fragment = new SiteMenuFragment();
        // Kept only on this instance and not in the arguments bundle.
        fragment.items = items;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.site_menu_fragment, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        DashboardMenuAdapter adapter = new DashboardMenuAdapter(requireActivity(), items);
        recyclerView.setAdapter(adapter);
        // Tied to the view's lifecycle owner, so the observer stops when the view is destroyed and
        // a recreated view registers a fresh one.
        LookupRepository.getInstance(DalveNoApplication.getInstance().getDatabase()).getAllItems()
                .observe(getViewLifecycleOwner(), values -> {
                    // A new map is built on each change, so a count whose row was removed
                    // disappears. A null list gives an empty map, and a duplicate key keeps the
                    // last row's value.
                    Map<String, String> counts = new HashMap<>();
                    if (values != null) {
                        for (DashboardCountValue value : values) counts.put(value.getKey(), value.getValue());
                    }
                    adapter.setCounts(counts);
                });
        return recyclerView;
    }
}
