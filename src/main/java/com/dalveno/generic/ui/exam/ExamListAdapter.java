/*
 * A generic RecyclerView adapter shared by the exam list and the answer list. The name function
 * turns each item into its row text, and onClick receives the item of a tapped row. setItems swaps
 * the backing list and redraws every row, and each row inflates exam_list_item and is bound
 * through ExamListItemBinding.
 */
package com.dalveno.generic.ui.exam;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import app.binding.ExamListItemBinding;

/** Rows of exams or exam answers, each showing its name; a click hands the row's item on. */
public class ExamListAdapter<T> extends RecyclerView.Adapter<ExamListAdapter.ViewHolder> {
    /**
     * Turns an item into its row text; it may return null, which the answer list does for a paper
     * without a survey.
     */
    private final Function<T, String> name;
    private final Consumer<T> onClick;
    private List<T> items = new ArrayList<>();

    public ExamListAdapter(Function<T, String> name, Consumer<T> onClick) {
        this.name = name;
        this.onClick = onClick;
    }

    public void setItems(List<T> items) {
        // The list is stored by reference, not copied, so the caller's later additions show after
        // the next notify; null becomes an empty list so getItemCount never fails.
        this.items = items != null ? items : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.exam_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = items.get(position);
        holder.binding.tvName.setText(name.apply(item));
        // The listener captures the item bound at this moment, so a recycled holder gets its new
        // item when it is bound again.
        holder.itemView.setOnClickListener(v -> onClick.accept(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ExamListItemBinding binding;

        ViewHolder(ExamListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
