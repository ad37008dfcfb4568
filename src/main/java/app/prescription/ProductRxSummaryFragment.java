/*
 * Shows one data-bound row per product from the activity-scoped ReportCalendarViewModel's product
 * calendar, then a bold total row. Each emission of that LiveData rebuilds the container from
 * scratch, and the emitted list goes straight into renderProducts.
 */
package app.prescription;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PrescriptionSummaryByProductFragmentBinding;
import app.binding.PrescriptionSummaryByProductListItemBinding;
import app.util.StringUtils;

import com.dalveno.generic.dto.ProductDcrOrRxCalendarDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;
import java.util.Locale;

/** 製品別のRXサマリを表示するフラグメント */
public class ProductRxSummaryFragment extends Fragment {

  private PrescriptionSummaryByProductFragmentBinding binding;
  /**
   * Activity-scoped, so it shares its product data with the activity's other summary fragments.
   */
  private ReportCalendarViewModel sharedViewModel;
  private Context context;

  private void observeProductList(LiveData<List<ProductDcrOrRxCalendarDTO>> listLiveData) {
    // Bound to the view lifecycle, so the observer ends with the view and is added again with the
    // next one.
    listLiveData.observe(getViewLifecycleOwner(), this::renderProducts);
  }

  private void observeProducts() {
    observeProductList(sharedViewModel.getProductCalendar());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    ProductRxSummaryViewModel model =
        new ViewModelProvider(this).get(ProductRxSummaryViewModel.class);
    this.sharedViewModel =
        new ViewModelProvider(requireActivity()).get(ReportCalendarViewModel.class);
    // binding already exists here because onCreateView runs before onActivityCreated.
    binding.setViewModel(sharedViewModel);
    observeProducts();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding =
        DataBindingUtil.inflate(
            inflater, R.layout.prescription_summary_by_product_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  @SuppressLint("InflateParams")
  private void renderProducts(List<ProductDcrOrRxCalendarDTO> list) {
    // Cleared before the emptiness check, so a null or empty list leaves a blank container with no
    // total row.
    binding.container.removeAllViews();
    if (!StringUtils.isNotEmpty(list)) return;
    int total = 0;
    for (ProductDcrOrRxCalendarDTO item : list) {
      if (item == null) continue;
      PrescriptionSummaryByProductListItemBinding itemBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context),
              R.layout.prescription_summary_by_product_list_item,
              null,
              false);
      itemBinding.setItem(item);
      binding.container.addView(itemBinding.getRoot());
      // Null counts add nothing. Example: counts 4, null and 6 put 10 in the total row.
      if (item.getCount() != null) total += item.getCount();
    }
    // total row
    LinearLayout itemLayout =
        (LinearLayout)
            LayoutInflater.from(context)
                .inflate(R.layout.prescription_summary_by_product_list_item, null);
    // The total row's name and count views are filled by hand, unlike the bound rows above; unlike
    // the market summary, this row is added whenever the list is non-empty.
    TextView tv_name = itemLayout.findViewById(R.id.tv_name);
    TextView tv_count = itemLayout.findViewById(R.id.tv_count);
    tv_name.setText(R.string.common_total);
    // Locale.US keeps the digits ASCII whatever the device locale.
    tv_count.setText(String.format(Locale.US, "%d", total));
    tv_name.setTypeface(tv_name.getTypeface(), Typeface.BOLD);
    tv_count.setTypeface(tv_count.getTypeface(), Typeface.BOLD);
    binding.container.addView(itemLayout);
  }
}
