/*
 * Shows the dashboard action menu as a Material bottom sheet: a single-column list of items from
 * MenuViewModel, with a close button in the header. Lifecycle order matters here. onAttach stores
 * the context, onCreateView inflates the data-bound layout, and onActivityCreated, which runs
 * after both, gets the ViewModel and builds the list. The sheet dismisses itself whenever it
 * pauses.
 */
package dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.DashboardFragmentDialogFragmentBinding;

public class DashboardBottomSheet extends BottomSheetDialogFragment {

    private Context context;
    private DashboardFragmentDialogFragmentBinding binding;
    private MenuViewModel viewModel;

    private void dismissOnClick(View v) {
        dismiss();
    }

    public static DashboardBottomSheet newInstance() {
        return new DashboardBottomSheet();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.recyclerView;
        LinearLayoutManager layoutManager;
        // A GridLayoutManager with a span count of 1 and vertical orientation lays the items out
        // as a single column.
        layoutManager = new GridLayoutManager(context, 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets this sheet so a tap can dismiss it before navigating, and the Activity
        // so it can start the permission settings screen.
        recyclerView.setAdapter(new DashboardItemAdapter(context, viewModel.getMenuItems(), requireActivity(), this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider(this) scopes MenuViewModel to this fragment. It must run before
        // setupRecyclerView, which reads its menu items.
        viewModel = new ViewModelProvider(this).get(MenuViewModel.class);
        binding.header.closeButton.setOnClickListener(v -> dismissOnClick(v));
        setupRecyclerView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dashboard_fragment_dialog_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing on pause closes the sheet whenever another screen comes to the front,
        // including the settings screen the adapter may start.
        dismiss();
    }
}
