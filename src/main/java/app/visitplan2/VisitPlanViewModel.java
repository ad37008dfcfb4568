/*
 * Turns a list of day plans, each with a date and doctor visit plans carrying brands, into one
 * group per doctor, published through getVisitPlans. Each group lists the days that doctor is
 * visited and the brands for each day. loadVisitPlans first collects doctors and brands by id and
 * builds, for each doctor, a map from date to brand ids using addBrandsForDate. groupByDay then
 * folds those dates into day-of-month numbers in ascending order, and visitDates turns each day
 * back into its Calendar. visitDates is a field, so day numbers from earlier calls stay in it.
 */
package app.visitplan2;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model2.DoctorVisitGroup;
import app.model2.VisitDateGroup;
import app.model2.VisitDayPlan;

import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitPlanBrandDTO;
import com.dalveno.generic.dto.DoctorVisitPlanDTO;
import com.dalveno.generic.dto.ProductBrandDTO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.util.StringUtils;

public class VisitPlanViewModel extends AndroidViewModel {
    private MutableLiveData<List<DoctorVisitGroup>> visitPlans = new MutableLiveData<>();
    /**
     * Maps a day of month to the last date seen with that day number, so dates in different months
     * share a key.
     */
    private Map<Integer, Calendar> visitDates = new HashMap<>();

    public VisitPlanViewModel(Application application) {
        super(application);
    }

    /**
     * Adds the brand ids of one doctor's plan to the set for that date, merging with ids already
     * stored for an equal Calendar, and records each brand DTO by id, with the last one seen
     * winning. A plan with no brands still stores the date, with a null set when nothing was there
     * before. A null dateBrands is returned unchanged.
     */
    private Map<Calendar, Set<Long>> addBrandsForDate(Calendar date, Map<Long, ProductBrandDTO> brandMap, List<DoctorVisitPlanBrandDTO> visitPlanBrandList, Map<Calendar, Set<Long>> dateBrands) {
        if (dateBrands != null) {
            Set<Long> ids = dateBrands.get(date);
            if (visitPlanBrandList != null) {
                for (DoctorVisitPlanBrandDTO visitPlanBrand : visitPlanBrandList) {
                    if (visitPlanBrand.getBrand() != null) {
                        Long id = visitPlanBrand.getBrand().getId();
                        brandMap.put(id, visitPlanBrand.getBrand());
                        if (ids == null) {
                            ids = new HashSet<>();
                        }
                        ids.add(id);
                    }
                }
            }
            dateBrands.put(date, ids);
        }
        return dateBrands;
    }

    /**
     * Re-keys by day of month into a TreeMap so days come out in ascending order. If two dates
     * share a day number, the set met later in the HashMap's iteration replaces the earlier one.
     */
    private TreeMap<Integer, Set<Long>> groupByDay(Map<Calendar, Set<Long>> dateBrands) {
        TreeMap<Integer, Set<Long>> dayBrands = new TreeMap<>();
        if (dateBrands != null && !dateBrands.keySet().isEmpty()) {
            for (Calendar date : dateBrands.keySet()) {
                int day = date.get(Calendar.DAY_OF_MONTH);
                dayBrands.put(day, dateBrands.get(date));
            }
        }
        return dayBrands;
    }

    public void loadVisitPlans(List<VisitDayPlan> visitDayPlans) {
        Map<Long, DoctorDTO> doctorMap = new HashMap<>();
        Map<Long, ProductBrandDTO> brandMap = new HashMap<>();
        Map<Long, Map<Calendar, Set<Long>>> doctorVisitPlanMap = new HashMap<>();
        // Example: doctor 7 seen on the 12th with brands 3 and 5 gives {7: {date12: {3, 5}}}, then
        // {12: {3, 5}}, then one group for doctor 7 holding the 12th's Calendar and the DTOs of
        // brands 3 and 5.
        if (StringUtils.isNotEmpty(visitDayPlans)) {
            for (VisitDayPlan visitDayPlan : visitDayPlans) {
                if (visitDayPlan.getDate() != null) {
                    int day = visitDayPlan.getDate().get(Calendar.DAY_OF_MONTH);
                    visitDates.put(day, visitDayPlan.getDate());
                }
                if (StringUtils.isNotEmpty(visitDayPlan.getDoctorVisitPlans())) {
                    for (DoctorVisitPlanDTO visitPlan : visitDayPlan.getDoctorVisitPlans()) {
                        if (visitPlan.getDoctor() != null) {
                            Long id = visitPlan.getDoctor().getId();
                            doctorMap.put(id, visitPlan.getDoctor());
                            Map<Calendar, Set<Long>> dateBrands = doctorVisitPlanMap.get(id);
                            if (dateBrands == null) {
                                dateBrands = new HashMap<>();
                            }
                            if (visitDayPlan.getDate() != null) {
                                dateBrands = addBrandsForDate(visitDayPlan.getDate(), brandMap, visitPlan.getVisitPlanBrandList(), dateBrands);
                            }
                            doctorVisitPlanMap.put(id, dateBrands);
                        }
                    }
                }
            }
        }
        // Stays null when no day plan names a doctor, so observers get null rather than an empty
        // list.
        List<DoctorVisitGroup> visitGroups = null;
        if (!doctorVisitPlanMap.keySet().isEmpty()) {
            visitGroups = new ArrayList<>();
            for (Long doctorId : doctorVisitPlanMap.keySet()) {
                DoctorVisitGroup group = new DoctorVisitGroup();
                TreeMap<Integer, Set<Long>> dayBrands = groupByDay(doctorVisitPlanMap.get(doctorId));
                // A doctor whose plans had no date has an empty day map, so the group is added
                // with neither a doctor nor day groups set.
                if (!dayBrands.keySet().isEmpty()) {
                    List<VisitDateGroup> groups = new ArrayList<>();
                    for (Integer day : dayBrands.keySet()) {
                        VisitDateGroup visitDateGroup = new VisitDateGroup();
                        visitDateGroup.setDate(visitDates.get(day));
                        List<ProductBrandDTO> brands = null;
                        Set<Long> brandIds = dayBrands.get(day);
                        if (brandIds != null) {
                            brands = new ArrayList<>();
                            // Brands come out in HashSet order, not sorted.
                            for (Long brandId : brandIds) {
                                brands.add(brandMap.get(brandId));
                            }
                        }
                        visitDateGroup.setBrands(brands);
                        groups.add(visitDateGroup);
                        group.setDoctor(doctorMap.get(doctorId));
                        group.setGroups(groups);
                    }
                }
                visitGroups.add(group);
            }
        }
        visitPlans.setValue(visitGroups);
    }

    public LiveData<List<DoctorVisitGroup>> getVisitPlans() {
        return visitPlans;
    }
}
