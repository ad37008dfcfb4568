/*
 * setFilters starts a paged load of every visit plan for the chosen user and month, after clearing
 * what earlier results gathered. Each page that arrives in onResult is added to plans, and both
 * lists are rebuilt from everything gathered so far. The rebuild groups plans by doctor id in
 * first-seen order and counts one call per plan. It also sums each product's quantities across
 * that doctor's plans, skipping deleted or product-less lines. summaryList and doctorList are set
 * to the same list object, which the summary table and the doctor-wise list each show in their own
 * way.
 */
package promotionalplan;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.DoctorVisitPlanProductDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.VisitRecord;
import app.util.StringUtils;
import app.visitplan.DoctorVisitPlanListLoader;
import data.FilterItem;
import task.LatestResultListener;
import task.ApiResponse;
import task.ResultListener;

/**
 * The promotional plan by doctor for the filtered user and month: one record per planned doctor
 * whose amount is the number of planned calls and whose children are the products planned for
 * that doctor with their total quantities.
 */
public class PromotionalPlanDoctorWiseViewModel extends AndroidViewModel implements ResultListener {
    private final MutableLiveData<List<VisitRecord>> summaryList = new MutableLiveData<>();
    private final MutableLiveData<List<VisitRecord>> doctorList = new MutableLiveData<>();
    private final List<DoctorVisitPlanDTO> plans = new ArrayList<>();
    /**
     * Wraps this view model as the listener; setFilters asks it for a new listener for each load.
     */
    private final LatestResultListener latestLoad = new LatestResultListener(this);
    /**
     * Held here so the expand state outlives a rebuild of the view.
     */
    private boolean expanded;

    public PromotionalPlanDoctorWiseViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public LiveData<List<VisitRecord>> getSummaryList() {
        return summaryList;
    }

    public LiveData<List<VisitRecord>> getDoctorList() {
        return doctorList;
    }

    /** Loads the plans the filters name (all pages) and rebuilds both lists from them. */
    public void setFilters(List<FilterItem> filters) {
        DoctorVisitPlanListLoader loader = new DoctorVisitPlanListLoader(getApplication(), latestLoad.next());
        if (filters != null) {
            for (FilterItem filter : filters) {
                // The filter values are cast without checks, so a USER_ID filter must hold a Long
                // and a MONTH filter a Calendar.
                if (FilterItem.USER_ID.equals(filter.getName())) loader.setUserId((Long) filter.getValue());
                if (FilterItem.MONTH.equals(filter.getName())) loader.setFilterDate((Calendar) filter.getValue());
            }
        }
        loader.setFilterMode(0);
        loader.setPageSize(100);
        loader.setFetchAll(true);
        // Cleared before the load starts, so the new query's pages build on an empty collection
        // rather than on the previous query's plans.
        plans.clear();
        loader.load();
    }

    @Override
    public void onResult(ApiResponse response) {
        // Anything but a list is ignored and leaves both lists as they were.
        if (!(response.getData() instanceof List)) return;
        plans.addAll((List<DoctorVisitPlanDTO>) response.getData());
        // Rebuilt in full from every page gathered so far; LinkedHashMap keeps doctors in the
        // order their first plan appears.
        Map<Long, VisitRecord> doctors = new LinkedHashMap<>();
        for (DoctorVisitPlanDTO plan : plans) {
            if (plan == null || plan.getDoctor() == null) continue;
            VisitRecord record = doctors.get(plan.getDoctor().getId());
            if (record == null) {
                record = new VisitRecord();
                record.setDoctor(plan.getDoctor());
                record.setAmount(0D);
                record.setChildren(new ArrayList<>());
                doctors.put(plan.getDoctor().getId(), record);
            }
            // Each plan counts as one call: three plans for doctor 7 and one for doctor 9 give
            // amounts of 3 and 1.
            record.setAmount(record.getAmount() + 1);
            if (StringUtils.isEmpty(plan.getVisitPlanProductList())) continue;
            for (DoctorVisitPlanProductDTO line : plan.getVisitPlanProductList()) {
                if (line == null || line.getProduct() == null || StringUtils.isTrue(line.getDeleted())) continue;
                VisitRecord product = null;
                // Linear search of this doctor's products by id. Only one child per product is
                // created here, since a new one is added only when no match was found.
                for (VisitRecord child : record.getChildren()) {
                    if (StringUtils.isEqual(child.getProduct().getId(), line.getProduct().getId())) product = child;
                }
                if (product == null) {
                    product = new VisitRecord();
                    product.setProduct(line.getProduct());
                    product.setAmount(0D);
                    record.getChildren().add(product);
                }
                // A null quantity adds 0; lines of 2 and 4 for one product in two plans of the
                // same doctor give 6.
                product.setAmount(product.getAmount() + (line.getQuantity() != null ? line.getQuantity() : 0));
            }
        }
        List<VisitRecord> records = new ArrayList<>(doctors.values());
        // Both live values receive the same list object, so observers of either see every record.
        summaryList.setValue(records);
        doctorList.setValue(records);
    }
}
