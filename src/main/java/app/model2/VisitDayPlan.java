/*
 * Pairs a Calendar with that day's visit plan DTOs and stores both as given, so a Calendar mutated
 * after setDate changes this plan's date too; either field is null until set.
 */
package app.model2;

import com.dalveno.generic.dto.DoctorVisitPlanDTO;

import java.util.Calendar;
import java.util.List;

/**
 * The doctor visits planned for one day.
 */
public class VisitDayPlan {
    private Calendar date;
    private List<DoctorVisitPlanDTO> doctorVisitPlans;

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public List<DoctorVisitPlanDTO> getDoctorVisitPlans() {
        return doctorVisitPlans;
    }

    public void setDoctorVisitPlans(List<DoctorVisitPlanDTO> doctorVisitPlans) {
        this.doctorVisitPlans = doctorVisitPlans;
    }
}
