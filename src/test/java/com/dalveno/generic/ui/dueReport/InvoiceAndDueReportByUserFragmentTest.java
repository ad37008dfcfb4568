package com.dalveno.generic.ui.dueReport;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The invoice and due report starts at the signed-in user's own role (J8). */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndDueReportByUserFragmentTest {

    @Test
    public void reportListsTheUsersOfTheSignedInUsersRole() {
        HomeActivity activity = TestApp.home().get();
        InvoiceAndDueReportByUserFragment report = TestApp.open(activity, R.id.dest_invoice_and_due_report, null);
        ViewGroup rows = report.requireView().findViewById(R.id.layout_list);
        TestApp.waitForRequest("POST dms/api/v1/dueReport/invoice_and_due_by_user");
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        String name = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        assertEquals(TestApp.context().getString(R.string.name_and_code_bracket, "Rahim Uddin", "AM-001"), name);
    }
}
