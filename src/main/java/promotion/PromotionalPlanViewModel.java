/*
 * Holds the report sections that the promotional plan screen pages through. The list is filled
 * once in the constructor with a single doctor-wise section, titled from the app's strings.
 * Because the list lives in the view model, the same fragment instance is handed out again after a
 * configuration change.
 */
package promotion;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.ui.doctorVisitPlan.PromotionalPlanDoctorWiseListFragment;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

import app.model2.ReportSection;

/**
 * The pages of the promotional plan, built once: the doctor-wise view.
 */
public class PromotionalPlanViewModel extends AndroidViewModel {
    private final List<ReportSection> pages = new ArrayList<>();

    public PromotionalPlanViewModel(Application application) {
        super(application);
        pages.add(new ReportSection(application.getString(R.string.cp_doctor_wise), new PromotionalPlanDoctorWiseListFragment()));
    }

    public List<ReportSection> getPages() {
        return pages;
    }
}
