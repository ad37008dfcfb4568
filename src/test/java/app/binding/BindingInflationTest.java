/*
 * Inflates layouts through DataBindingUtil in Robolectric and checks three things: each one yields
 * its generated binding, included layouts appear as nested bindings, and bound values reach the
 * views. inflate() does the shared inflation and checks. texts() gathers the text of every
 * TextView in a tree, so assertions need not know which view shows a value.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ChamberDTO;
import com.dalveno.generic.dto.DoctorDTO;
import com.dalveno.generic.dto.DoctorVisitDTO;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.doctorvisit2.DoctorVisitViewModel2;

/** Screens inflate their layouts through DataBindingUtil, which finds the binding class through the app's mapper. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app theme is applied so that themed attributes in the layouts resolve.
     */
    private final LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        // A parent is passed for layout params, but attachToParent is false, so the root stays
        // detached.
        T binding = DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(app), false);
        assertNotNull(binding);
        // getBinding on the root returning the same object shows that the binding was attached to
        // its root view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        return binding;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            // Recurses depth first, so the texts come in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void visitListItemShowsTheVisitItIsGiven() {
        DoctorVisitListItemBinding binding = inflate(R.layout.doctor_visit_list_item);
        // Data binding tags a layout's root with the layout name and an index.
        assertEquals("layout/doctor_visit_list_item_0", binding.getRoot().getTag());
        DoctorVisitDTO visit = new DoctorVisitDTO();
        DoctorDTO doctor = new DoctorDTO();
        doctor.setName("Dr. Rahman");
        visit.setDoctor(doctor);
        visit.setVisitedAt("2024-05-02 10:30:00");

        binding.setVisit(visit);
        // readOnly true is what hides the checkbox checked below.
        binding.setReadOnly(true);
        // Applies the variables now rather than on the next frame.
        binding.executePendingBindings();

        List<String> texts = texts(binding.getRoot());
        assertTrue(texts.toString(), texts.contains("Dr. Rahman"));
        assertTrue(texts.toString(), texts.contains("2024-05-02 10:30:00"));
        assertEquals(View.GONE, binding.checkBox.getVisibility());
    }

    @Test
    public void visitDetailsShowTheViewModelsVisitBesideTheIncludedTitle() {
        DoctorVisitDetailBinding binding = inflate(R.layout.doctor_visit_details_fragment);
        // titleLayout is an included layout, reached through its own nested binding.
        assertNotNull(binding.titleLayout.btnSelect);
        assertNotNull(binding.approveButton);
        assertNotNull(binding.llDetails);
        DoctorVisitDTO visit = new DoctorVisitDTO();
        ChamberDTO chamber = new ChamberDTO();
        chamber.setName("Green Clinic");
        visit.setChamber(chamber);
        DoctorVisitViewModel2 viewModel = new DoctorVisitViewModel2(app);
        viewModel.setDoctorVisit(visit);

        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        // The chamber name appears through the chamber_tv format string, not as bare text.
        assertTrue(texts(binding.getRoot()).contains(app.getString(R.string.chamber_tv, "Green Clinic")));
    }

    @Test
    public void doctorFormBindsItsIncludedSections() {
        DoctorDetailsBinding binding = inflate(R.layout.doctor_manage_fragment);
        assertNotNull(binding.btnSubmit);
        assertNotNull(binding.marketFragmentContainer);
        assertNotNull(binding.religionLayout.spinner);

        // No variables are set; the included sections' label texts show once the bindings run.
        binding.executePendingBindings();

        assertTrue(texts(binding.degreeLayout.getRoot()).contains(app.getString(R.string.degree)));
        assertTrue(texts(binding.specialityLayout.getRoot()).contains(app.getString(R.string.speciality)));
    }
}
