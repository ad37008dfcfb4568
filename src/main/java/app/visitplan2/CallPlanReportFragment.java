/*
 * Base class for the call plan pages: it inflates the subclass's layout, observes the month's
 * plans in the activity-scoped VisitPlanViewModel, and hands each new list to the subclass's
 * render. Each emission clears the rows and calls render again, so the page always shows only the
 * latest plans. Subclasses build the page with addHeader and addRow and can use names to join a
 * day's brands.
 */
package app.visitplan2;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.model2.DoctorVisitGroup;
import util.DialogUtils;

/**
 * A page of the call plan: the month's planned calls from the activity-scoped VisitPlanViewModel,
 * written out under headings as the page groups them.
 */
abstract class CallPlanReportFragment extends Fragment {
    /**
     * Every layout returned by layoutId must contain a view with the ID ll_items, because all
     * headers and rows are added to it.
     */
    private LinearLayout items;

    abstract int layoutId();

    abstract void render(List<DoctorVisitGroup> groups);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId(), container, false);
        items = binding.getRoot().findViewById(R.id.ll_items);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed and
        // is added again for a new view.
        new ViewModelProvider(requireActivity()).get(VisitPlanViewModel.class).getVisitPlans()
                .observe(getViewLifecycleOwner(), groups -> {
                    // The rows are cleared on every emission; a null list leaves the page empty.
                    items.removeAllViews();
                    if (groups != null) render(groups);
                });
    }

    void addHeader(String text) {
        // A header is an ordinary row made bold, so it is added in order with the other rows.
        TextView header = addRow(text);
        header.setTypeface(header.getTypeface(), Typeface.BOLD);
    }

    TextView addRow(String text) {
        TextView row = new TextView(getContext());
        // getTextOrDefault decides what a null or empty text shows instead.
        row.setText(DialogUtils.getTextOrDefault(getContext(), text));
        items.addView(row);
        return row;
    }

    /**
     * Joins the brand names with ", ", skipping null brands: [A, null, B] gives "A, B", and a null
     * list gives an empty string.
     */
    static String names(List<ProductBrandDTO> brands) {
        StringBuilder sb = new StringBuilder();
        if (brands != null) {
            for (ProductBrandDTO brand : brands) {
                if (brand == null) continue;
                if (sb.length() > 0) sb.append(", ");
                sb.append(brand.getName());
            }
        }
        return sb.toString();
    }
}
