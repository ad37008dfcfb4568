/*
 * Shows a visit summary per product by observing the product summary list in the activity-scoped
 * DcrSummaryViewModel and rebuilding a container of inflated rows on each update. Each non-null
 * entry becomes one row, then a bold total row carries the summed quantity. onCreateView creates
 * the binding, which must exist before onActivityCreated sets the view model and starts observing;
 * rows are inflated with the context saved in onAttach.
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

import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import app.binding.DoctorVisitSummaryByProductFragmentBinding;
import app.binding.DoctorVisitSummaryByProductListItemBinding;

import java.util.List;

import app.util.StringUtils;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProductSummaryFragment extends Fragment {

    private DoctorVisitSummaryByProductFragmentBinding binding;
    private Context context;

    private DcrSummaryViewModel viewModel;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = DataBindingUtil.inflate(inflater, R.layout.doctor_visit_summary_by_product_fragment, container, false);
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
        DefaultViewModel fragmentViewModel = new ViewModelProvider(this).get(DefaultViewModel.class);
        // With activity scope this fragment receives the same DcrSummaryViewModel instance as the
        // activity's other fragments, so all of them read one set of data.
        viewModel = new ViewModelProvider(requireActivity()).get(DcrSummaryViewModel.class);
        binding.setViewModel(viewModel);
        observeProducts(viewModel.getProductSummary());
    }

    private void populateProducts(List<DcrSummaryByProductDTO> productList) {
        // Clearing before adding keeps each emission a full replacement; when isNotEmpty is false
        // the container stays empty with no total row.
        binding.itemContainer.removeAllViews();
        if (StringUtils.isNotEmpty(productList)) {
            int total = 0;
            for (DcrSummaryByProductDTO item : productList) {
                if (item != null) {
                    DoctorVisitSummaryByProductListItemBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_visit_summary_by_product_list_item, null, false);
                    view.setItem(item);
                    binding.itemContainer.addView(view.getRoot());
                    if (item.getQuantity() != null) {
                        // The running sum is cast to int after each addition, dropping the
                        // fraction each time: quantities 2.5 and 1.5 give (int) 2.5 = 2, then
                        // (int) 3.5 = 3; null quantities are skipped.
                        total = (int) (total + item.getQuantity());
                    }
                }
            }
            DcrSummaryByProductDTO item = new DcrSummaryByProductDTO();
            ProductDTO product = new ProductDTO();
            product.setName(context.getResources().getString(R.string.common_total));
            item.setProduct(product);
            // The total is stored back as a double, so it always holds a whole number.
            item.setQuantity((double) total);

            DoctorVisitSummaryByProductListItemBinding view = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_visit_summary_by_product_list_item, null, false);
            view.setItem(item);
            // Only the total row's name and quantity become bold, keeping each view's current
            // typeface family.
            view.tvName.setTypeface(view.tvName.getTypeface(), Typeface.BOLD);
            view.tvQuantity.setTypeface(view.tvQuantity.getTypeface(), Typeface.BOLD);
            binding.itemContainer.addView(view.getRoot());
        }
    }

    private void observeProducts(LiveData<List<DcrSummaryByProductDTO>> liveData) {
        // Using the view lifecycle owner ends updates when the view is destroyed and avoids extra
        // observers after the view is recreated.
        liveData.observe(getViewLifecycleOwner(), this::populateProducts);
    }
}
