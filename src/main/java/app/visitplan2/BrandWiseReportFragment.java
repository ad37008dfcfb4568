/*
 * Lists the call plan by brand: one bold header for each brand, followed by a row for each doctor
 * and day on which that brand is planned. It turns the doctor-then-day groups into a map keyed by
 * brand name and writes the map out through the base class's addHeader and addRow.
 */
package app.visitplan2;

import com.dalveno.generic.dto.ProductBrandDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.model2.DoctorVisitGroup;
import app.model2.VisitDateGroup;
import util.DateUtils;

/**
 * Call plan by brand: each planned brand with the doctors and days it is to be promoted on.
 */
public class BrandWiseReportFragment extends CallPlanReportFragment {

    @Override
    int layoutId() {
        return R.layout.call_plan_brand_wise_fragment;
    }

    @Override
    void render(List<DoctorVisitGroup> groups) {
        // The TreeMap keeps the brands sorted by name, whatever order the visits come in.
        Map<String, List<String>> brands = new TreeMap<>();
        for (DoctorVisitGroup group : groups) {
            // Doctors with no doctor record or no days are left out entirely.
            if (group.getDoctor() == null || group.getGroups() == null) continue;
            for (VisitDateGroup day : group.getGroups()) {
                if (day.getBrands() == null) continue;
                for (ProductBrandDTO brand : day.getBrands()) {
                    if (brand == null || brand.getName() == null) continue;
                    // One list is made per brand name, so two doctors promoting the same brand on
                    // different days give one header with two rows.
                    if (!brands.containsKey(brand.getName())) brands.put(brand.getName(), new ArrayList<>());
                    // Each row puts the doctor's name and the formatted day into the
                    // dcr_detail_row_tv string.
                    brands.get(brand.getName()).add(getString(R.string.dcr_detail_row_tv, group.getDoctor().getName(), DateUtils.formatDate(day.getDate())));
                }
            }
        }
        for (Map.Entry<String, List<String>> brand : brands.entrySet()) {
            addHeader(brand.getKey());
            for (String row : brand.getValue()) addRow(row);
        }
    }
}
