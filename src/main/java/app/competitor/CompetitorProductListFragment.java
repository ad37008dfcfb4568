/*
 * Lists the stored competitor products and filters them as the user types in the toolbar search.
 * The view model's product LiveData feeds the adapter's full list and toggles an empty-state text.
 * The search view then narrows that list through the adapter's filter on every change and on
 * submit. The host must be a HomeActivity, which is told each time the screen resumes.
 */
package app.competitor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.CompetetitorProductListFragmentBinding;
import app.util.StringUtils;

/**
 * The competitor products kept from the last sync, searched by name, code or competitor
 * (dest_competitor_product_list).
 */
public class CompetitorProductListFragment extends Fragment {

    private CompetetitorProductListFragmentBinding binding;
    private CompetitorProductAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.competetitor_product_list_fragment, container, false);
        // Without this, onCreateOptionsMenu is never called and the search field does not appear.
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CompetitorProductAdapter(requireContext());
        binding.rvCompetitorProductList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvCompetitorProductList.setAdapter(adapter);
        // The view model is scoped to this fragment and observed with the view's lifecycle, so
        // updates stop when the view is destroyed and a recreated view receives the latest list
        // again.
        new ViewModelProvider(this).get(CompetitorProductViewModel.class).getProducts().observe(getViewLifecycleOwner(), products -> {
            adapter.setAllItems(products);
            // The empty text shows when the delivered list is empty; it follows the full list, not
            // the filtered one.
            binding.tvEmpty.setVisibility(StringUtils.isNotEmpty(products) ? View.GONE : View.VISIBLE);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu must contain action_search, which is read two lines below.
        inflater.inflate(R.menu.institute_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                // Returning false keeps the search view's own submit handling; the filter has
                // already run.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering on every change keeps the list in step with the text; an empty query
                // is passed to the filter as it is.
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
