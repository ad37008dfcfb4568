/*
 * Base for the summary tabs: a subclass supplies a layout, a LiveData list taken from the
 * activity-scoped ReportViewModel, and a row formatter, and this class shows the formatted strings
 * in a RecyclerView. onCreateView inflates the layout and attaches the adapter, and onViewCreated
 * then observes the list and rebuilds every string on each change. Because the view model comes
 * from requireActivity(), all tabs share one ReportViewModel.
 */
package app.order2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the order summary: the rows of one of ReportViewModel's lists, one line of text each.
 */
abstract class ReportRowsFragment<T> extends Fragment {
    /**
     * The formatted lines that the adapter reads; the observer rebuilds them, so the adapter never
     * formats items itself.
     */
    private final List<String> rows = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row uses the platform's one-line item layout, whose root is a TextView; the
            // cast in onBindViewHolder relies on that.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    };

    abstract int layout();

    abstract LiveData<List<T>> items(ReportViewModel viewModel);

    abstract String row(T item);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout(), container, false);
        // The layout a subclass gives must contain a RecyclerView with the id rv_summary;
        // otherwise findViewById returns null and the next line throws.
        RecyclerView list = binding.getRoot().findViewById(R.id.rv_summary);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ReportViewModel viewModel = new ViewModelProvider(requireActivity()).get(ReportViewModel.class);
        items(viewModel).observe(getViewLifecycleOwner(), items -> {
            // The list is cleared before refilling so that a shorter list leaves no stale rows; a
            // null list shows an empty tab.
            rows.clear();
            if (items != null) {
                for (T item : items) rows.add(row(item));
            }
            adapter.notifyDataSetChanged();
        });
    }
}
