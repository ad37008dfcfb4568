/*
 * Lists the call plan by date: one header per planned day, followed by a row for each doctor
 * planned that day together with the brands for that doctor. It groups the visits in a map keyed
 * by the formatted date and then writes the map out in key order.
 */
package app.visitplan2;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.model2.DoctorVisitGroup;
import app.model2.VisitDateGroup;
import util.DateUtils;

/**
 * Call plan by date: each planned day with the doctors to call and the brands for each.
 */
public class DateWiseReportFragment extends CallPlanReportFragment {

    @Override
    int layoutId() {
        return R.layout.call_plan_date_wise_fragment;
    }

    @Override
    void render(List<DoctorVisitGroup> groups) {
        // Keys are the formatted date strings, so the days are sorted by that text rather than by
        // the date values.
        Map<String, List<String>> days = new TreeMap<>();
        for (DoctorVisitGroup group : groups) {
            if (group.getDoctor() == null || group.getGroups() == null) continue;
            for (VisitDateGroup day : group.getGroups()) {
                String date = DateUtils.formatDate(day.getDate());
                // Visits on the same day by different doctors share one header.
                if (!days.containsKey(date)) days.put(date, new ArrayList<>());
                // Each row holds the doctor's name and that day's brands, joined by names.
                days.get(date).add(getString(R.string.dcr_detail_row_tv, group.getDoctor().getName(), names(day.getBrands())));
            }
        }
        for (Map.Entry<String, List<String>> day : days.entrySet()) {
            addHeader(day.getKey());
            for (String row : day.getValue()) addRow(row);
        }
    }
}
