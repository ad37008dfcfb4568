/*
 * Drives the product return filter activity under Robolectric. A filter whose from-date is
 * fourteen days back goes in through the "FILTER_DETAILS" extra, the status and approval spinners
 * are set, and the filter menu action is invoked. The activity must then hold RESULT_OK and a
 * result intent whose "FILTER_DETAILS" carries both chosen statuses and the same from-date.
 */
package com.dalveno.generic.ui.productReturn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import search.ReturnFilter;
import testing.TestApp;

/** The product return filter screen hands back the statuses picked, keeping its date range. */
@RunWith(RobolectricTestRunner.class)
public class ReturnListFilterActivityTest {

    @Test
    public void filterActionHandsBackThePickedStatuses() {
        TestApp.signIn();
        ReturnFilter given = new ReturnFilter();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE, -14);
        given.setFromDate(from);
        Intent intent = new Intent(TestApp.context(), ReturnListFilterActivity.class).putExtra("FILTER_DETAILS", given);
        // setup() takes the activity through create, start and resume, so its spinners exist and
        // can be set before the action runs.
        ActivityController<ReturnListFilterActivity> c = Robolectric.buildActivity(ReturnListFilterActivity.class, intent).setup();
        ReturnListFilterActivity activity = c.get();

        ((Spinner) activity.findViewById(R.id.spinner_status)).setSelection(4);
        ((Spinner) activity.findViewById(R.id.spinner_approval_status)).setSelection(1);
        // The menu item is handed straight to onOptionsItemSelected, so no options menu has to be
        // inflated or shown.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ReturnFilter result = (ReturnFilter) shadowOf(activity).getResultIntent().getSerializableExtra("FILTER_DETAILS");
        // Spinner position 4 must come back as "REFUNDED" and approval position 1 as "PENDING".
        assertEquals("REFUNDED", result.getReturnStatusFilter());
        assertEquals("PENDING", result.getApproveFilter());
        // The dates are compared to the millisecond, so the from-date must come back with the same
        // instant, not just the same day.
        assertEquals(from.getTimeInMillis(), result.getFromDate().getTimeInMillis());
    }
}
