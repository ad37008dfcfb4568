/*
 * Holds the state of a summary screen with three lists of summary rows (by doctor, by product, and
 * a product-brand calendar), a loading flag and a detail event, each exposed as LiveData for
 * fragments to observe. At construction it reads three permissions and builds the tab list from
 * them, so the set of tabs is fixed for the life of the view model. Callers either replace a list
 * with the set methods or append a page with the add methods. clearSummaries resets all three
 * lists to null and sets loading to false.
 */
package app.doctorvisit2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.DcrSummaryByDoctorDTO;
import com.dalveno.generic.dto.DcrSummaryByProductDTO;
import com.dalveno.generic.dto.ProductBrandOrRxDcrCalendarDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model.enums.Permission;
import app.model2.ReportSection;
import app.search.DateHierarchyCriteria;
import app.support.PermissionChecker;

import app.util.SingleLiveEvent;
import app.util.StringUtils;

/**
 * View model for dcr-summary
 */
public class DcrSummaryViewModel extends AndroidViewModel {
    /**
     * Null until the first set or add call, and null again after clearSummaries; observers should
     * treat null as no data yet.
     */
    private MutableLiveData<List<DcrSummaryByDoctorDTO>> doctorSummary;
    private MutableLiveData<List<DcrSummaryByProductDTO>> productSummary;
    private MutableLiveData<List<ProductBrandOrRxDcrCalendarDTO>> brandCalendar;
    private MutableLiveData<Boolean> loading;
    /**
     * Filled through setDetail and handed out by getDetail as plain LiveData.
     */
    private SingleLiveEvent<DateHierarchyCriteria> detail;
    private List<ReportSection> tabs;
    private boolean showDoctorTab;
    private boolean showProductTab;
    private boolean showBrandTab;

    public DcrSummaryViewModel(Application application) {
        super(application);
        // loadPermissions must run before initTabs, because initTabs reads the three show flags;
        // they would still be false otherwise and the tab list would be empty.
        loadPermissions(application.getApplicationContext());
        initTabs(application.getApplicationContext());
        this.doctorSummary = new MutableLiveData<>();
        this.productSummary = new MutableLiveData<>();
        this.brandCalendar = new MutableLiveData<>();
        this.detail = new SingleLiveEvent<>();
        this.loading = new MutableLiveData<>();
    }

    /**
     * Adds tabs in a fixed order: doctor, then product, then brand. Any tab without permission is
     * skipped, so a user allowed only product and brand gets [product, brand]. Each section gets a
     * new fragment instance created here.
     */
    private void initTabs(Context context) {
        tabs = new ArrayList<>();
        if (showDoctorTab) {
            ReportSection section = new ReportSection(context.getResources().getString(R.string.doctor), new DoctorSummaryFragment());
            tabs.add(section);
        }
        if (showProductTab) {
            ReportSection section = new ReportSection(context.getString(R.string.doctor_visit_summary_by_product_tab_title), new ProductSummaryFragment());
            tabs.add(section);
        }
        if (showBrandTab) {
            ReportSection section = new ReportSection(context.getResources().getString(R.string.product_brand), new BrandSummaryFragment());
            tabs.add(section);
        }
    }

    /**
     * Permissions are read only once, from the constructor, so a later change in the user's
     * permissions updates neither these flags nor the tabs.
     */
    private void loadPermissions(Context context) {
        showDoctorTab = PermissionChecker.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_DOCTOR);
        showProductTab = PermissionChecker.hasPermission(context, Permission.REPORT_DCR_SUMMARY_BY_PRODUCT);
        showBrandTab = PermissionChecker.hasPermission(context, Permission.REPORT_PRODUCT_BRAND_DCR_CALENDAR);
    }

    /**
     * Reads the current value, merges the new page into it with StringUtils.mergeLists and
     * publishes the result through LiveData.setValue, so it must be called on the main thread. The
     * doctor and product add methods work the same way.
     */
    public void addBrandCalendar(List<ProductBrandOrRxDcrCalendarDTO> items) {
        List<ProductBrandOrRxDcrCalendarDTO> list = brandCalendar.getValue();
        list = StringUtils.mergeLists(list,items);
        setBrandCalendar(list);
    }

    public void addDoctorSummary(List<DcrSummaryByDoctorDTO> items) {
        List<DcrSummaryByDoctorDTO> list = doctorSummary.getValue();
        list = StringUtils.mergeLists(list,items);
        setDoctorSummary(list);
    }

    public void addProductSummary(List<DcrSummaryByProductDTO> items) {
        List<DcrSummaryByProductDTO> list = productSummary.getValue();
        list = StringUtils.mergeLists(list,items);
        setProductSummary(list);
    }

    public LiveData<List<ProductBrandOrRxDcrCalendarDTO>> getBrandCalendar() {
        return brandCalendar;
    }

    public LiveData<List<DcrSummaryByDoctorDTO>> getDoctorSummary() {
        return doctorSummary;
    }

    public LiveData<List<DcrSummaryByProductDTO>> getProductSummary() {
        return productSummary;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<DateHierarchyCriteria> getDetail() {
        return detail;
    }

    /**
     * Returns whether group-by-brand tab is shown or not
     * @return is brand-tab shown
     */
    public boolean isBrandTabShown(){
        return showBrandTab;
    }

    public boolean isDoctorTabShown(){
        return showDoctorTab;
    }
    /**
     * Returns whether group-by-product tab is shown or not
     * @return is product-tab shown
     */
    public boolean isProductTabShown(){
        return showProductTab;
    }

    /**
     * Returns the list built at construction; it is empty when the user holds none of the three
     * permissions.
     */
    public List<ReportSection> getTabs() {
        return tabs;
    }

    public void clearSummaries() {
        setDoctorSummary(null);
        setProductSummary(null);
        setBrandCalendar(null);
        setLoading(Boolean.FALSE);
    }

    /**
     * Replaces the list outright, unlike addBrandCalendar, which merges into the current value.
     */
    public void setBrandCalendar(List<ProductBrandOrRxDcrCalendarDTO> items) {
        brandCalendar.setValue(items);
    }

    public void setDoctorSummary(List<DcrSummaryByDoctorDTO> items) {
        doctorSummary.setValue(items);
    }

    public void setProductSummary(List<DcrSummaryByProductDTO> items) {
        productSummary.setValue(items);
    }

    public void setLoading(Boolean flag) {
        loading.setValue(flag);
    }

    public void setDetail(DateHierarchyCriteria detail) {
        this.detail.setValue(detail);
    }
}
