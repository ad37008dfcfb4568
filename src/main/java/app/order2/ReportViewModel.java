/*
 * Holds activity-level state for the order report screens: which report sections the user may see,
 * the loaded orders, the chemist and product summaries, the current filter and a loading flag.
 * Permissions are read once at construction, and selectTab rebuilds the section list for the
 * chosen tab. The append methods merge a new page into the current list through
 * StringUtils.mergeLists and publish the result, and clearAll resets everything. Lists and loading
 * use setValue and so need the main thread, while the filter is posted.
 */
package app.order2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.OrderDTO;
import com.dalveno.generic.dto.OrderSummaryByChemistDTO;
import com.dalveno.generic.dto.OrderSummaryByProductDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.support.PermissionChecker;

import app.util.StringUtils;
import app.util.SingleLiveEvent;

import app.model.enums.Permission;

import app.model2.ReportSection;

import app.search.OrderReportFilter;

public class ReportViewModel extends AndroidViewModel {

    private boolean chemistReportEnabled;

    private boolean productReportEnabled;

    private boolean amountReportEnabled;

    /**
     * Null until selectTab is first called, since only buildSections assigns it.
     */
    private List<ReportSection> sections;

    /**
     * Starts at 0, but no sections are built until selectTab runs.
     */
    private int tab = 0;

    private final MutableLiveData<List<OrderDTO>> orders = new MutableLiveData<>();

    private MutableLiveData<List<OrderSummaryByChemistDTO>> chemistSummaries;

    private MutableLiveData<List<OrderSummaryByProductDTO>> productSummaries;

    private SingleLiveEvent<OrderReportFilter> filter;

    private MutableLiveData<Boolean> loading;

    public ReportViewModel(@NonNull Application application) {
        super(application);
        loadReportPermissions(application.getApplicationContext());

        chemistSummaries = new MutableLiveData<>();
        productSummaries = new MutableLiveData<>();
        filter = new SingleLiveEvent<>();
        loading = new MutableLiveData<>();
    }

    /**
     * Builds a fresh list on each call. Tab 0 gets chemist then product, and tab 1 gets product
     * then order amount, each only if its permission was granted; any other tab value yields an
     * empty list. For example, tab 1 without the amount permission gives just the product section.
     */
    private void buildSections() {
        sections = new ArrayList<>();
        if (chemistReportEnabled && tab == 0) {
            ReportSection chemistReportSection = new ReportSection(
                    getApplication().getApplicationContext().getResources().getString(R.string.chemist),
                    new ChemistReport());
            sections.add(chemistReportSection);
        }

        if (productReportEnabled && (tab == 0 || tab == 1)) {
            ReportSection productReportSection = new ReportSection(
                    getApplication().getApplicationContext().getResources().getString(R.string.product),
                    new ProductReport());
            sections.add(productReportSection);
        }
        if (amountReportEnabled && tab == 1) {
            ReportSection productReportSection = new ReportSection(
                    getApplication().getApplicationContext().getString(R.string.order_amount),
                    new OrderAmountReport());
            sections.add(productReportSection);
        }
    }

    private void loadReportPermissions(Context context) {
        chemistReportEnabled = PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_CHEMIST);
        productReportEnabled = PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_PRODUCT);
        amountReportEnabled = PermissionChecker.hasPermission(context, Permission.REPORT_ORDER_SUMMARY_BY_ORDER_AMOUNT);
    }

    public void appendOrders(List<OrderDTO> dataList) {
        // Merges the current value, which is null before the first page or after clearAll, with
        // the new page, and the result replaces the stored list.
        List<OrderDTO> list = (List<OrderDTO>) StringUtils.mergeLists(orders.getValue(), dataList);
        setOrders(list);
    }
    public void appendChemistSummaries(List<OrderSummaryByChemistDTO> dataList) {
        List<OrderSummaryByChemistDTO> list = (List<OrderSummaryByChemistDTO>) StringUtils.mergeLists(chemistSummaries.getValue(), dataList);
        setChemistSummaries(list);
    }
    public void appendProductSummaries(List<OrderSummaryByProductDTO> dataList) {
        List<OrderSummaryByProductDTO> list = (List<OrderSummaryByProductDTO>) StringUtils.mergeLists(productSummaries.getValue(), dataList);
        setProductSummaries(list);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<OrderReportFilter> getFilter() {
        return filter;
    }

    public LiveData<List<OrderDTO>> getOrders() {
        return orders;
    }

    public LiveData<List<OrderSummaryByChemistDTO>> getChemistSummaries() {
        return chemistSummaries;
    }

    public LiveData<List<OrderSummaryByProductDTO>> getProductSummaries() {
        return productSummaries;
    }

    public List<ReportSection> getSections() {
        return sections;
    }

    public boolean isChemistReportEnabled() {
        return chemistReportEnabled;
    }

    public boolean isProductReportEnabled() {
        return productReportEnabled;
    }

    /**
     * Resets every list to null and loading to false; because it uses setValue, it must run on the
     * main thread.
     */
    public void clearAll(){
        setChemistSummaries(null);
        setProductSummaries(null);
        setOrders(null);
        setLoading(false);
    }
    public void setLoading(Boolean loading) {
        this.loading.setValue(loading);
    }
    /**
     * Unlike the other setters this one posts, so the filter reaches observers later on the main
     * thread and getValue may briefly return the previous one.
     */
    public void setFilter(OrderReportFilter filter) {
        this.filter.postValue(filter);
    }
    public void setOrders(List<OrderDTO> orders) {
        this.orders.setValue(orders);
    }
    public void setChemistSummaries(List<OrderSummaryByChemistDTO> chemistSummaries) {
        this.chemistSummaries.setValue(chemistSummaries);
    }
    public void setProductSummaries(List<OrderSummaryByProductDTO> productSummaries) {
        this.productSummaries.setValue(productSummaries);
    }

    /**
     * Must be called before getSections is used, as it is the only path that builds the sections.
     */
    public void selectTab(int tab) {
        this.tab = tab;
        buildSections();
    }
}
