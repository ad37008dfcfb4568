/*
 * Shows a visit summary per brand by observing the brand calendar list held in the activity-scoped
 * DcrSummaryViewModel and rebuilding a container of inflated rows on each update. Each non-null
 * brand becomes one row, followed by a bold total row whose count is the sum of the brands'
 * counts. onCreateView creates the binding, which must exist before onActivityCreated sets the
 * view model and starts observing; rows are inflated with the context saved in onAttach.
 */
package app.doctorvisit2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DoctorVisitSummaryByBrandFragmentBinding;
import app.binding.DoctorVisitSummaryByBrandListItemBinding;

import java.util.List;

import app.util.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class BrandSummaryFragment extends Fragment {

    private DoctorVisitSummaryByBrandFragmentBinding binding;
    private Context context;

    private DcrSummaryViewModel viewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_summary_by_brand_fragment, container, false);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BrandSummaryViewModel fragmentViewModel = new ViewModelProvider(this).get(BrandSummaryViewModel.class);
        // Scoping to the activity gives this fragment the same DcrSummaryViewModel instance as any
        // other fragment of that activity that asks for it, so they share its data.
        viewModel = new ViewModelProvider(requireActivity()).get(DcrSummaryViewModel.class);
        binding.setViewModel(viewModel);
        observeBrands(viewModel.getBrandCalendar());
    }

    private void populateBrands(List<ProductBrandOrRxDcrCalendarDTO> brands) {
        // Clearing first keeps rows from an earlier emission from piling up; when isNotEmpty is
        // false the container stays empty and no total row is added.
        binding.itemContainer.removeAllViews();
        if (StringUtils.isNotEmpty(brands)) {
            int total = 0;
            for (ProductBrandOrRxDcrCalendarDTO item : brands) {
                if (item != null) {
                    DoctorVisitSummaryByBrandListItemBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_visit_summary_by_brand_list_item, null, false);
                    view.setItem(item);
                    binding.itemContainer.addView(view.getRoot());
                    // Null counts are skipped, so counts 3, null and 5 give a total of 8.
                    if (item.getCount() != null) {
                        total += item.getCount().intValue();
                    }
                }
            }
            // A built DTO carries the localized total label as its brand name, so the same row
            // layout can show the total.
            ProductBrandOrRxDcrCalendarDTO item = new ProductBrandOrRxDcrCalendarDTO();
            ProductBrandDTO product = new ProductBrandDTO();
            product.setName(context.getResources().getString(R.string.common_total));
            item.setProductBrand(product);
            item.setCount(total);

            DoctorVisitSummaryByBrandListItemBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_visit_summary_by_brand_list_item, null, false);
            view.setItem(item);
            // Only the total row's name and count are made bold, keeping each view's current
            // typeface family.
            view.tvName.setTypeface(view.tvName.getTypeface(), Typeface.BOLD);
            view.tvCount.setTypeface(view.tvCount.getTypeface(), Typeface.BOLD);
            binding.itemContainer.addView(view.getRoot());
        }
    }

    private void observeBrands(LiveData<List<ProductBrandOrRxDcrCalendarDTO>> liveData) {
        // Observing with the view lifecycle owner stops updates once the view is destroyed and
        // avoids stacking observers when the view is recreated.
        liveData.observe(getViewLifecycleOwner(), this::populateBrands);
    }
}
