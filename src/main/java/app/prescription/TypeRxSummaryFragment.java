/*
 * For each entry of the shared ReportCalendarViewModel's Rx-by-source list, shows a bound row with
 * one text line per source count and the entry's total Rx count. Every emission rebuilds the whole
 * container. Unlike the product and market summaries, it adds no total row.
 */
package app.prescription;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.binding.PrescriptionSummaryByTypeFragmentBinding;
import app.binding.PrescriptionSummaryByTypeListItemBinding;
import app.util.StringUtils;

import com.dalveno.generic.dto.MarketRxByRxFromDTO;
import com.dalveno.generic.dto.RxFromCountDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

/** 処方元別のマーケットRXサマリを表示するフラグメント */
public class TypeRxSummaryFragment extends Fragment {

  private PrescriptionSummaryByTypeFragmentBinding binding;
  private ReportCalendarViewModel sharedViewModel;
  /**
   * Captured in onAttach and used to inflate rows and build the source text views.
   */
  private Context context;

  private void observeTypeList(LiveData<List<MarketRxByRxFromDTO>> typeList) {
    // Bound to the view lifecycle, so the observer ends with the view.
    typeList.observe(getViewLifecycleOwner(), this::onTypesChanged);
  }

  private void observeTypes() {
    observeTypeList(sharedViewModel.getRxByFrom());
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    TypeRxSummaryViewModel model1 = new ViewModelProvider(this).get(TypeRxSummaryViewModel.class);
    this.sharedViewModel =
        new ViewModelProvider(requireActivity()).get(ReportCalendarViewModel.class);
    binding.setViewModel(sharedViewModel);
    observeTypes();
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
            inflater, R.layout.prescription_summary_by_type_fragment, container, false);
    binding.setLifecycleOwner(this);
    return binding.getRoot();
  }

  /**
   * The list argument is not used; renderTypes reads the current value from the view model.
   */
  private void onTypesChanged(List<MarketRxByRxFromDTO> items) {
    renderTypes();
  }

  @SuppressLint("InflateParams")
  private void renderTypes() {
    List<MarketRxByRxFromDTO> list = sharedViewModel.getRxByFrom().getValue();
    // Cleared before the emptiness check, so a null or empty list leaves the container blank.
    binding.container.removeAllViews();
    if (!StringUtils.isNotEmpty(list)) return;
    for (MarketRxByRxFromDTO item : list) {
      if (item == null) continue;
      PrescriptionSummaryByTypeListItemBinding itemBinding =
          DataBindingUtil.inflate(
              LayoutInflater.from(context),
              R.layout.prescription_summary_by_type_list_item,
              null,
              false);
      itemBinding.setItem(item);

      // A null source list leaves the row without source lines.
      if (item.getRxFromList() != null) {
        for (RxFromCountDTO rxFromCount : item.getRxFromList()) {
          // Entries without a source are skipped; each other entry adds a black TextView, built in
          // code, to the row's rxFromContainer.
          if (rxFromCount.getRxFrom() != null) {
            TextView textView = new TextView(context);
            textView.setTextColor(getResources().getColor(R.color.colorBlack));
            // The string resource serves as the format pattern, with the source name and then its
            // count as arguments.
            textView.setText(
                String.format(
                    getString(R.string.prescription_rx_summary_total),
                    rxFromCount.getRxFrom().getName(),
                    rxFromCount.getCount()));
            itemBinding.rxFromContainer.addView(textView);
          }
        }
      }
      // When the total is null, the text view keeps whatever the layout or binding set.
      if (item.getTotalRxCount() != null) {
        itemBinding.totalRxCount.setText(String.valueOf(item.getTotalRxCount()));
      }
      binding.container.addView(itemBinding.getRoot());
    }
  }
}
