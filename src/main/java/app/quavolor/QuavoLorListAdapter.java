/*
 * Lists survey records and narrows them with a text filter. setSurveys stores the full list in
 * allSurveys and shows all of it. The Filter scans allSurveys for records whose created date, user
 * name or code, market name, or doctor name or code contains the typed text, ignoring case. It
 * publishes the matches as displayedSurveys, which is the only list that binding and the item
 * count read. Each row shows the doctor as a styled name and code, gets extra bottom space when it
 * is last, and opens the details screen with the record's id when tapped.
 */
package app.quavolor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.QuavoLorListItemBinding;

import com.dalveno.generic.dto.QuavoLorDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class QuavoLorListAdapter extends RecyclerView.Adapter<QuavoLorListAdapter.QuavoLorViewHolder> implements Filterable {
    private Filter filter;
    private Context context;
    /**
     * Full list that the filter searches; displayedSurveys is the subset currently shown, and both
     * start empty.
     */
    private List<QuavoLorDTO> allSurveys = new ArrayList<>();
    private List<QuavoLorDTO> displayedSurveys = new ArrayList<>();


    public QuavoLorListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Navigates only when the adapter was built with an Activity, because the NavController is
     * looked up from that activity's nav host view. The record id is passed under the key "ID".
     */
    private void openSurveyDetails(QuavoLorDTO dto, View v) {
        if (context instanceof Activity) {
            Bundle args = new Bundle();
            args.putLong("ID", dto.getId());
            NavController navController = Navigation.findNavController(((Activity) context).findViewById(R.id.my_nav_host_fragment));
            navController.navigate(R.id.dest_rx_survey_details, args);
        }
    }

    private void setDisplayedSurveys(List<QuavoLorDTO> displayedSurveys) {
        this.displayedSurveys = displayedSurveys;
        if (this.displayedSurveys == null) this.displayedSurveys = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(QuavoLorViewHolder holder, int position) {
        QuavoLorDTO dto = displayedSurveys.get(position);
        holder.binding.setQuavoLor(dto);
        holder.binding.executePendingBindings();

        // The doctor label is the name, then two spaces, then the code in parentheses, with both
        // parts in the title color at 13sp. For name "Abc" and code "X1" the text is "Abc  (X1)".
        if (dto.getDoctor() != null) {
            SpannableStringBuilder spanner = new SpannableStringBuilder();
            spanner.append(dto.getDoctor().getName());
            spanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextTitle)), 0, dto.getDoctor().getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanner.setSpan(new AbsoluteSizeSpan(13, true), 0, dto.getDoctor().getName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int startIndex = spanner.length();
            spanner.append(" ");
            spanner.append(" (" + dto.getDoctor().getCode() + ")");
            spanner.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorTextTitle)), startIndex, spanner.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanner.setSpan(new AbsoluteSizeSpan(13, true), startIndex, spanner.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.tvDoctorName.setText(spanner);
        }
        // With 5 rows, only position 4 gets the extra margin that keeps it clear of the floating
        // add button. The else branch resets the margin to 0 because a holder that was last may be
        // rebound to another position.
        boolean isLastItem = (displayedSurveys.size() - 1) == position;

        // The cast requires the item container's layout params to be RecyclerView.LayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.binding.itemContainer.getLayoutParams();
        if (isLastItem) {
            layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_bottom_above_floating_add_button);
        } else {
            layoutParams.bottomMargin = 0;
        }
        holder.binding.itemContainer.setLayoutParams(layoutParams);
        holder.itemView.setOnClickListener(v -> openSurveyDetails(dto, v));

    }

    @Override
    public QuavoLorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        QuavoLorListItemBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.rx_survey_list_item, viewGroup, false);
        return new QuavoLorViewHolder(binding);
    }

    /**
     * Sets the full list and shows all of it, which drops any filter currently applied; null
     * becomes an empty list.
     */
    public void setSurveys(List<QuavoLorDTO> surveys) {
        this.allSurveys = surveys;
        if (this.allSurveys == null) this.allSurveys = new ArrayList<>();
        setDisplayedSurveys(surveys);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused for every later call.
        if (filter == null) {
            filter = new QuavoLorFilter();
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return displayedSurveys.size();
    }

    public static class QuavoLorViewHolder extends RecyclerView.ViewHolder {
        QuavoLorListItemBinding binding;

        public QuavoLorViewHolder(QuavoLorListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class QuavoLorFilter extends Filter {
        /**
         * Checks the fields in order and stops at the first hit. A null user, market or doctor
         * skips its fields, and a null record never matches.
         */
        private boolean matchesSurvey(QuavoLorDTO quavoLor, String filterString) {
            if (quavoLor == null) return false;
            if (StringUtils.containsIgnoreCase(quavoLor.getCreatedAt(), filterString)) return true;
            if (quavoLor.getUser() != null) {
                if (StringUtils.containsIgnoreCase(quavoLor.getUser().getName(), filterString))
                    return true;
                if (StringUtils.containsIgnoreCase(quavoLor.getUser().getCode(), filterString))
                    return true;
            }
            if (quavoLor.getMarket() != null) {
                if (StringUtils.containsIgnoreCase(quavoLor.getMarket().getName(), filterString))
                    return true;
            }
            if (quavoLor.getDoctor() != null) {
                if (StringUtils.containsIgnoreCase(quavoLor.getDoctor().getName(), filterString))
                    return true;
            }
            if (quavoLor.getDoctor() != null) {
                if (StringUtils.containsIgnoreCase(quavoLor.getDoctor().getCode(), filterString))
                    return true;
            }
            return false;
        }


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns allSurveys itself rather than a filtered list.
            if (constraint != null && constraint.length() != 0) {
                List<QuavoLorDTO> results2 = new ArrayList<>();
                String filterString = constraint.toString();
                // Filter runs this method on a worker thread; only publishResults touches the
                // displayed list.
                for (QuavoLorDTO quavoLor : allSurveys) {
                    if (matchesSurvey(quavoLor, filterString)) {
                        results2.add(quavoLor);
                    }
                }
                results.values = results2;
                results.count = results2.size();
            } else {
                results.values = allSurveys;
                results.count = allSurveys.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. The unchecked cast holds because performFiltering only
            // stores List<QuavoLorDTO>.
            setDisplayedSurveys((List<QuavoLorDTO>) results.values);
        }
    }
}
