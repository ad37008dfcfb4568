/*
 * Binds VisitRecord rows to the table item layout, with the doctor's name in one cell and the
 * record's amount as a whole number in the other. setList swaps in the new list, treating null as
 * empty, and redraws every row.
 */
package promotionalplan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.PromotionalPlanTableItemBinding;
import app.model2.VisitRecord;
import util.DialogUtils;

/**
 * The call summary table: each planned doctor with the number of calls planned.
 */
public class DoctorWiseSummaryAdapter extends RecyclerView.Adapter<DoctorWiseSummaryAdapter.ViewHolder> {
    private final Context context;
    private List<VisitRecord> list = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final PromotionalPlanTableItemBinding binding;

        ViewHolder(PromotionalPlanTableItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public DoctorWiseSummaryAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<VisitRecord> list) {
        // Null becomes an empty list, so the item count and binding never see null.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.promotional_plan_table_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VisitRecord record = list.get(position);
        // A record without a doctor hands null to getTextOrDefault.
        holder.binding.tvName.setText(DialogUtils.getTextOrDefault(context, record.getDoctor() != null ? record.getDoctor().getName() : null));
        // intValue truncates, so an amount of 3.0 shows as 3 and 2.7 as 2; a null amount shows 0.
        holder.binding.tvValue.setText(String.valueOf(record.getAmount() != null ? record.getAmount().intValue() : 0));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
