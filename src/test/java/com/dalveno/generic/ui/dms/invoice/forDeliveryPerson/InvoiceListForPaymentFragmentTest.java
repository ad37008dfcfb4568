/*
 * Exercises the delivery person's invoice list for payment against the test backend. Each test
 * copies stored invoice 9001, gives it a creation time and a due of 1500, adds it as a new record
 * and removes it in a finally block so later tests see the original store. The first test collects
 * part of the due through the payment dialog and checks the stored payment and the remaining due.
 * The second sets the filter's date range around an invoice too old for the default list.
 * pickDate() sets a field by opening its date picker and confirming it.
 */
package com.dalveno.generic.ui.dms.invoice.forDeliveryPerson;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.invoice.ui.InvoiceListViewModel;
import app.repository.PaymentMethodRepository;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.TestApp;

/** A delivery person collects a payment for an invoice with a due amount. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceListForPaymentFragmentTest {

    @Test
    public void collectedPaymentIsStoredWithItsMethodAndTakenOffTheDue() {
        HomeActivity activity = TestApp.home().get();
        PaymentMethodDTO cash = new PaymentMethodDTO();
        cash.setId(1L);
        cash.setName("Cash");
        // The payment dialog offers the payment methods from the local database, so one Cash
        // method with id 1 is saved first, and the stored payment must carry this id.
        PaymentMethodRepository.getInstance(((DalveNoApplication) activity.getApplication()).getDatabase())
                .savePaymentMethods(Collections.singletonList(cash));
        // An invoice made today, in delivery: the list shows the last week's invoices with a due amount.
        JsonObject invoice = TestApp.stored("dms", "invoice", 9001).deepCopy();
        invoice.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        invoice.addProperty("dueAmount", 1500);
        // The store assigns a fresh id, used below to read back the due.
        long id = TestApp.backend().store("dms").add("invoice", invoice);

        try {
            InvoiceListForPaymentFragment list = TestApp.open(activity, R.id.dest_dms_invoice_dp_list_for_payment, null);
            InvoiceListViewModel model = new ViewModelProvider(list).get(InvoiceListViewModel.class);
            // Waiting on the view model's data first and then on the rendered rows separates
            // loading from layout.
            TestApp.waitFor(() -> model.getInvoiceListSource().getValue() != null && !model.getInvoiceListSource().getValue().isEmpty());
            RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
            TestApp.waitFor(() -> rows.getChildCount() == 1);
            rows.getChildAt(0).performClick();
            TestApp.idle();

            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_amount)).setText("1000");
            dialog.findViewById(R.id.btn_submit).performClick();
            TestApp.waitForRequest("POST dms/api/v2/payment/collect_payment_during_delivery");
            // A due of 1500 minus 1000 collected leaves 500.
            TestApp.waitFor(() -> TestApp.stored("dms", "invoice", id).get("dueAmount").getAsDouble() == 500);
            List<JsonObject> payments = TestApp.backend().store("dms").records("dmsPayment");
            // Records are appended, so the last one is the payment just collected.
            JsonObject payment = payments.get(payments.size() - 1);
            assertEquals(1, payment.getAsJsonObject("paymentMethod").get("id").getAsLong());
            assertEquals(1000, payment.get("amount").getAsDouble(), 0.001);
        } finally {
            // The same object that was added is removed, so the store is restored even when an
            // assertion fails.
            TestApp.backend().store("dms").records("invoice").remove(invoice);
        }
    }

    @Test
    public void theFilterListsTheInvoicesFromItsFromDayToItsToDay() {
        HomeActivity activity = TestApp.home().get();
        Calendar day = Calendar.getInstance();
        // Twenty-nine days back lies outside the default last-week list, so the row can only come
        // from the filter.
        day.add(Calendar.DATE, -29);
        JsonObject invoice = TestApp.stored("dms", "invoice", 9001).deepCopy();
        invoice.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(day.getTime()));
        invoice.addProperty("dueAmount", 1500);
        TestApp.backend().store("dms").add("invoice", invoice);

        try {
            InvoiceListForPaymentFragment list = TestApp.open(activity, R.id.dest_dms_invoice_dp_list_for_payment, null);
            RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
            InvoiceListViewModel model = new ViewModelProvider(list).get(InvoiceListViewModel.class);
            TestApp.waitFor(() -> model.getInvoiceListSource().getValue() != null);
            shadowOf(activity).clickMenuItem(R.id.action_filter);
            TestApp.idle();
            View filter = list.getChildFragmentManager().findFragmentByTag("filter").requireView();
            // The from day becomes 30 days back, and the two days forward below make the to day 28
            // days back, which puts the invoice at 29 days inside the range.
            day.add(Calendar.DATE, -1);
            pickDate(filter.findViewById(R.id.from_date), day);
            day.add(Calendar.DATE, 2);
            pickDate(filter.findViewById(R.id.to_date), day);
            filter.findViewById(R.id.btn_apply).performClick();
            // Exactly one row is expected in that range.
            TestApp.waitFor(() -> rows.getChildCount() == 1);
        } finally {
            TestApp.backend().store("dms").records("invoice").remove(invoice);
        }
    }

    private static void pickDate(View field, Calendar day) {
        field.performClick();
        TestApp.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, as DatePickerDialog.updateDate expects, so the values pass
        // through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        // The positive button fires the date-set listener that writes the date into the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
    }
}
