/*
 * Renders one row per market from the activity-scoped ReportCalendarViewModel, then a bold total
 * row. It observes both the market calendar list and the per-market chamber Rx counts. Either
 * change triggers a full rebuild that reads the current value of both, so the rows match whichever
 * arrived first. Before binding each row it copies that market's chamber count from the map into
 * the DTO, then sums Rx, prescriber and chamber counts for the total. The total row and the
 * chamber column depend on the shared filter and on the view model's chamber and show-market
 * switches.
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

import app.binding.PrescriptionSummaryByMarketFragmentBinding;
import app.binding.PrescriptionSummaryByMarketListItemBinding;
import app.search.MarketReportFilter;
import app.util.StringUtils;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.MarketRxCalendarDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * マーケット別のRXサマリを表示するフラグメント
 */
public class MarketRxCalendarFragment extends Fragment {

    private PrescriptionSummaryByMarketFragmentBinding binding;
    /**
     * Activity-scoped, so it holds the same report data as the other summary fragments of the
     * activity.
     */
    private ReportCalendarViewModel sharedViewModel;
    /**
     * Captured in onAttach and used to inflate rows; rendering runs only through view observers,
     * which exist after attach.
     */
    private Context context;

    /**
     * The map argument is not used; renderMarketSummary reads the current map from the view model
     * itself.
     */
    private void onChamberCountChanged(Map<Long, Integer> map) {
        renderMarketSummary();
    }

    private void onMarketsChanged(List<MarketRxCalendarDTO> markets) {
        renderMarketSummary();
    }

    @SuppressLint("InflateParams")
    private void renderMarketSummary() {
        List<MarketRxCalendarDTO> list = sharedViewModel.getMarketCalendar().getValue();
        // Views are cleared before the emptiness check, so a null or empty list leaves a blank
        // container with no total row.
        binding.container.removeAllViews();
        if (!StringUtils.isNotEmpty(list)) return;
        int total = 0;
        int totalPrescriberCount = 0;
        int totalChamberCount = 0;
        for (MarketRxCalendarDTO item : list) {
            if (item == null) continue;
            // Inflated with no parent, so the row gets its layout params from addView on the
            // container.
            PrescriptionSummaryByMarketListItemBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.prescription_summary_by_market_list_item,
                    null,
                    false);

            // Example: for market id 7, a map entry 7→12 sets the DTO's chamber count to 12; with
            // no entry for 7, Map.get gives null, which is stored and then skipped in the total.
            Map<Long, Integer> chamberRxCountMap = sharedViewModel.getRxCountByMarket().getValue();
            if ((item.getMarket() != null) && (chamberRxCountMap != null)) {
                item.setTotalChamberRxCount(chamberRxCountMap.get(item.getMarket().getId()));
            }
            // The chamber column shows only when both the chamber-count switch and the show-market
            // switch are on; the total row below repeats the same rule.
            boolean chamberVisible = sharedViewModel.isChamberRxCount() && sharedViewModel.isShowMarket();
            itemBinding.setChamberVisible(chamberVisible);
            itemBinding.setItem(item);
            binding.container.addView(itemBinding.getRoot());
            // Null counts are skipped. Example: Rx counts 3, null and 5 give a total of 8.
            if (item.getTotalRxCount() != null) total += item.getTotalRxCount();
            if (item.getTotalPrescriberCount() != null)
                totalPrescriberCount += item.getTotalPrescriberCount();
            if (item.getTotalChamberRxCount() != null)
                totalChamberCount += item.getTotalChamberRxCount();
        }
        // total row
        MarketReportFilter filter = sharedViewModel.getFilter().getValue();
        // The total row is added only when a filter with a market level id is present; otherwise
        // the list ends without totals.
        if (filter == null) return;
        BaseEntityDTO marketLevel = filter.getMarketLevel();
        if (marketLevel == null || marketLevel.getId() == null) return;
        // The total row reuses the item layout but is filled by hand through findViewById instead
        // of data binding.
        LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).
                inflate(R.layout.prescription_summary_by_market_list_item, null);
        TextView tv_name = itemLayout.findViewById(R.id.tv_name);
        TextView tv_market_level = itemLayout.findViewById(R.id.tv_market_level);
        TextView tv_count = itemLayout.findViewById(R.id.tv_count);
        TextView tv_prescriber_count = itemLayout.findViewById(R.id.tv_prescriber_count);
        View borderChamberRxCountView=itemLayout.findViewById(R.id.border_chamber_rx_count);
        TextView tv_market_chamber_rx_count=itemLayout.findViewById(R.id.tv_market_chamber_rx_count);
        if(sharedViewModel.isChamberRxCount()&&sharedViewModel.isShowMarket()){
            tv_market_chamber_rx_count.setVisibility(View.VISIBLE);
            borderChamberRxCountView.setVisibility(View.VISIBLE);
        }else{
            tv_market_chamber_rx_count.setVisibility(View.GONE);
            borderChamberRxCountView.setVisibility(View.GONE);
        }
        tv_name.setText(R.string.common_total);
        // The market-level column of the total row holds a placeholder string resource.
        tv_market_level.setText(R.string.dummy_string);
        // Locale.US keeps the digits ASCII whatever the device locale.
        tv_count.setText(String.format(Locale.US, "%d", total));
        tv_prescriber_count.setText(String.format(Locale.US, "%d", totalPrescriberCount));
        tv_market_chamber_rx_count.setText(String.format(Locale.US, "%d",totalChamberCount));
        tv_name.setTypeface(tv_name.getTypeface(), Typeface.BOLD);
        tv_count.setTypeface(tv_count.getTypeface(), Typeface.BOLD);
        tv_prescriber_count.setTypeface(tv_count.getTypeface(), Typeface.BOLD);
        tv_market_chamber_rx_count.setTypeface(tv_count.getTypeface(), Typeface.BOLD);
        binding.container.addView(itemLayout);
    }

    private void observeChamberCounts(LiveData<Map<Long, Integer>> chamberRxCountbyMarket) {
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // added again on the next onActivityCreated.
        chamberRxCountbyMarket.observe(getViewLifecycleOwner(), this::onChamberCountChanged);
    }

    private void observeData() {
        observeMarkets(sharedViewModel.getMarketCalendar());
        observeChamberCounts(sharedViewModel.getRxCountByMarket());
    }

    private void observeMarkets(LiveData<List<MarketRxCalendarDTO>> markets) {
        markets.observe(getViewLifecycleOwner(), this::onMarketsChanged);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MarketRxCalendarViewModel local = new ViewModelProvider(this).get(MarketRxCalendarViewModel.class);
        // The activity scope returns the same instance across the activity's fragments and its
        // configuration changes.
        this.sharedViewModel = new ViewModelProvider(requireActivity()).get(ReportCalendarViewModel.class);
        // binding already exists here because onCreateView runs before onActivityCreated.
        binding.setViewModel(sharedViewModel);
        observeData();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.prescription_summary_by_market_fragment,
                container,
                false);
        // Gives the binding a lifecycle, so LiveData used in the layout's expressions update the
        // views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
