/*
 * Lists the call plan by doctor: a bold header with each doctor's name, followed by one row per
 * planned day giving the date and the brands for that day.
 */
package app.visitplan2;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import app.model2.DoctorVisitGroup;
import app.model2.VisitDateGroup;
import util.DateUtils;

/**
 * Call plan by doctor: each planned doctor with the days of the calls and the brands of each.
 */
public class DoctorWiseReportFragment extends CallPlanReportFragment {

    @Override
    int layoutId() {
        return R.layout.call_plan_doctor_wise_fragment;
    }

    @Override
    void render(List<DoctorVisitGroup> groups) {
        // Doctors come out in the order the view model holds them, with no sorting; doctors
        // without a record or without days are skipped.
        for (DoctorVisitGroup group : groups) {
            if (group.getDoctor() == null || group.getGroups() == null) continue;
            addHeader(group.getDoctor().getName());
            for (VisitDateGroup day : group.getGroups()) {
                addRow(getString(R.string.dcr_detail_row_tv, DateUtils.formatDate(day.getDate()), names(day.getBrands())));
            }
        }
    }
}
