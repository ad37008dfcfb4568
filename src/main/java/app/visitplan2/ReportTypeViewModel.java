/*
 * Builds three report sections, date-wise, doctor-wise and brand-wise, once when the ViewModel is
 * created. Each section pairs a localized title with a new fragment, and getReportTypes hands out
 * that same list for the ViewModel's lifetime.
 */
package app.visitplan2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import app.model2.ReportSection;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.ArrayList;
import java.util.List;

public class ReportTypeViewModel extends AndroidViewModel {
    private List<ReportSection> reportTypes;

    public ReportTypeViewModel(Application application) {
        super(application);
        Context context = application.getApplicationContext();
        populateReportTypes(context);
    }

    /**
     * Callers see the sections in the order they are added. The fragment instances are held here,
     * so each is created once per ViewModel rather than once per screen.
     */
    private void populateReportTypes(Context context) {
        reportTypes = new ArrayList<>();
        ReportSection section = new ReportSection(
                context.getResources().getString(R.string.cp_date_wise),
                new DateWiseReportFragment());
        reportTypes.add(section);
        section = new ReportSection(
                context.getResources().getString(R.string.cp_doctor_wise),
                new DoctorWiseReportFragment());
        reportTypes.add(section);
        section = new ReportSection(
                context.getResources().getString(R.string.cp_brand_wise),
                new BrandWiseReportFragment());
        reportTypes.add(section);
    }

    public List<ReportSection> getReportTypes() {
        return reportTypes;
    }
}
