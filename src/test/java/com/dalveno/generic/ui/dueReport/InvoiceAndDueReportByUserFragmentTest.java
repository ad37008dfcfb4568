/*
 * Loads the user roles with UserRoleListLoader and saves them through UserRoleRepository2 into the
 * app database. Only after the user_roles table holds three rows does it open the invoice and due
 * report. The report must then send its POST request and list exactly one row. That row's name
 * must equal the name_and_code_bracket string built from the expected name and code.
 */
package com.dalveno.generic.ui.dueReport;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import app.repository.UserRoleRepository2;
import app.userrole.UserRoleListLoader;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.TestApp;

/** The invoice and due report starts at the signed-in user's own role, after the sync has stored the user roles. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceAndDueReportByUserFragmentTest {

    @Test
    @SuppressWarnings("unchecked")
    public void reportListsTheUsersOfTheSignedInUsersRole() {
        HomeActivity activity = TestApp.home().get();
        AppDatabase db = ((DalveNoApplication) activity.getApplication()).getDatabase();
        new UserRoleListLoader(activity, r -> UserRoleRepository2.getInstance(db).saveUserRoles((List<UserRoleDTO>) r.getData())).load();
        TestApp.waitFor(() -> {
            // try-with-resources closes the cursor opened on each check of the table.
            try (Cursor roles = db.query("SELECT * FROM user_roles", null)) {
                return roles.getCount() == 3;
            }
        });
        InvoiceAndDueReportByUserFragment report = TestApp.open(activity, R.id.dest_invoice_and_due_report, null);
        ViewGroup rows = report.requireView().findViewById(R.id.layout_list);
        TestApp.waitForRequest("POST dms/api/v1/dueReport/invoice_and_due_by_user");
        TestApp.waitFor(() -> rows.getChildCount() == 1);
        String name = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        // The expected text is built from the same string resource, so the assertion holds
        // whatever bracket format the resource uses.
        assertEquals(TestApp.context().getString(R.string.name_and_code_bracket, "Rahim Uddin", "AM-001"), name);
    }
}
