/*
 * Shows the products from a fragment-scoped ProductListViewModel, with a search box in the options
 * menu. onViewCreated creates the adapter, hands it each new product list, and keeps the empty
 * text in step with the adapter. onCreateOptionsMenu sends every query to the adapter's filter,
 * which narrows only the rows already held.
 */
package app.order3;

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
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.ProductListFragmentBinding;

/**
 * The products kept from the last sync, searched by name or code (dest_product_list).
 */
public class ProductListFragment extends Fragment {

    private ProductListFragmentBinding binding;
    private ProductListAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.product_list_fragment, container, false);
        setHasOptionsMenu(true);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ProductListAdapter(requireActivity());
        binding.rvProductList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvProductList.setAdapter(adapter);
        // Observing with the view's lifecycle stops updates once the view is destroyed, so the
        // adapter is fed only while the binding is live.
        new ViewModelProvider(this).get(ProductListViewModel.class).getProducts().observe(getViewLifecycleOwner(), products -> {
            adapter.setAllItems(products);
        });
        // the "no data" text follows the rows shown: the whole list, or what a search leaves of it
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only full-change notifications reach this method; item-range notifications call
                // other observer methods and leave the empty text as it was.
                binding.tvEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).onFragmentResumed();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.institute_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Both submit and every keystroke filter the list, so it narrows as the user
                // types; returning false lets the SearchView run its default handling too.
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });
    }
}
