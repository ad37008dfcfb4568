/*
 * Holds one plan object by reference, so callers that change the returned plan change the stored
 * one; it stays null until setPlan is called.
 */
package promotionalplan;

import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

/**
 * Keeps the month's visit plan being edited while the user moves between the plan list and the
 * screen that edits one planned visit; its visit plan list is what gets submitted.
 */
public class PromotionalPlanStorageViewModel extends ViewModel {
    private DoctorVisitPlanDTO plan;

    public DoctorVisitPlanDTO getPlan() {
        return plan;
    }

    public void setPlan(DoctorVisitPlanDTO plan) {
        this.plan = plan;
    }
}
