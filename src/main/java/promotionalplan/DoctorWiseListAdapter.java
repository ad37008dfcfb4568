/*
 * Binds VisitRecord rows to the doctor-wise item layout through data binding. Each row shows its
 * doctor's name and one line of text joining its child records as name-and-quantity pairs
 * separated by commas. setList replaces the whole list and redraws every row, treating null as
 * empty.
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
import java.util.Locale;

import app.binding.PromotionalPlanDoctorWiseListItemBinding;
import app.model2.VisitRecord;
import util.DialogUtils;

/**
 * The planned doctors, each with the products planned for them and their quantities.
 */
public class DoctorWiseListAdapter extends RecyclerView.Adapter<DoctorWiseListAdapter.ViewHolder> {
    private final Context context;
    private List<VisitRecord> list = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final PromotionalPlanDoctorWiseListItemBinding binding;

        ViewHolder(PromotionalPlanDoctorWiseListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public DoctorWiseListAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<VisitRecord> list) {
        // Null becomes an empty list, so getItemCount and onBindViewHolder never see null; the
        // given list is kept, not copied.
        this.list = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.promotional_plan_doctor_wise_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        VisitRecord record = list.get(position);
        // A record with no doctor passes null to getTextOrDefault, and the row shows whatever that
        // returns for null.
        holder.binding.tvDoctor.setText(DialogUtils.getTextOrDefault(context, record.getDoctor() != null ? record.getDoctor().getName() : null));
        StringBuilder products = new StringBuilder();
        if (record.getChildren() != null) {
            for (VisitRecord child : record.getChildren()) {
                // The separator goes before every pair but the first, so children A and B give the
                // two formatted pairs with ", " between them and nothing trailing.
                if (products.length() > 0) products.append(", ");
                // Locale.US keeps the amount in ASCII digits whatever the device locale; the
                // string resource supplies the pattern for the name and the child's amount.
                products.append(String.format(Locale.US, context.getString(R.string.name_and_quantity_in_bracket),
                        DialogUtils.getTextOrDefault(context, child.getProduct().getName()), child.getAmount()));
            }
        }
        holder.binding.tvProducts.setText(products.toString());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
