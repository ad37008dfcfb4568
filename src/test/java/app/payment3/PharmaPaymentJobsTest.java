/*
 * Takes, edits and approves chemist payments through HomeActivity and reads the results from the
 * "dms" store. home() opens as user 2 and saves a Cash method into the app database. openForm then
 * opens the form for chemist 701, waits for the method spinner and picks Cash. storedPayment seeds
 * payments with an empty approval list. row() forces a layout so the list's rows exist before they
 * are searched. Each test waits for the result dialog before reading the store, then checks the
 * saved fields.
 */
package app.payment3;

import static com.dalveno.generic.ui.doctor.DoctorScreens.dialogMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;
import backend.Json;
import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.PaymentMethodDTO;
import com.dalveno.generic.ui.HomeActivity;
import com.dalveno.generic.ui.doctor.DoctorScreens;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.repository.PaymentMethodRepository;
import testing.TestApp;

/**
 * Chemist payments from HomeActivity against the stand-in: the team member takes a payment from a
 * chemist and edits one waiting for approval, which needs an amount; the manager approves a payment of the team waiting for
 * approval.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmaPaymentJobsTest {

    private static Backend.Store store() {
        return TestApp.backend().store("dms");
    }

    /** HomeActivity of the team member, with the payment methods the sync stores. */
    private static HomeActivity home() {
        // User 2 is the one each new payment is checked to carry as user.id.
        HomeActivity home = TestApp.home(2).get();
        PaymentMethodDTO cash = new PaymentMethodDTO();
        cash.setId(1L);
        cash.setName("Cash");
        PaymentMethodRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .savePaymentMethods(Collections.singletonList(cash));
        return home;
    }

    /** The payment form for the seeded chemist 701, as the team member. */
    private static View openForm() {
        HomeActivity home = home();
        Bundle args = new Bundle();
        // TYPE 1 with CHEMIST_ID 701 opens the form for the seeded chemist.
        args.putInt("TYPE", 1);
        args.putLong("CHEMIST_ID", 701);
        View form = TestApp.open(home, R.id.dest_payment_manage, args).requireView();
        Spinner methods = form.findViewById(R.id.spinner_payment_method);
        // One method is saved but two entries are waited for, so the spinner holds one entry
        // besides Cash.
        TestApp.waitFor(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 2);
        DoctorScreens.pick(methods, "Cash");
        return form;
    }

    @Test
    public void theTeamMemberTakesAPaymentFromAChemist() {
        View form = openForm();
        ((EditText) form.findViewById(R.id.et_amount)).setText("1250.75");
        // The new payment is read at index before, which relies on new records being added at the
        // end.
        int before = store().records("payment").size();

        form.findViewById(R.id.btn_submit).performClick();

        // Submitting is asynchronous. The success dialog shows after the store is written, so the
        // record is read only after it appears.
        TestApp.waitFor(() -> "Submitted successfully".equals(dialogMessage()));
        JsonObject payment = store().records("payment").get(before);
        assertEquals(1250.75, Json.get(payment, "amount").getAsDouble(), 0.001);
        assertEquals("Lazz Pharma", Json.getString(payment, "chemist.name"));
        assertEquals(1, Json.getLong(payment, "paymentMethod.id", 0));
        assertEquals(2, Json.getLong(payment, "user.id", 0));
        // A new payment has no approval value yet.
        assertNull(Json.get(payment, "isApproved"));
    }

    @Test
    public void aPaymentWithoutAnAmountIsNotSent() {
        View form = openForm();
        int before = store().records("payment").size();

        form.findViewById(R.id.btn_submit).performClick();

        // Checked straight after the click with no wait, so the validation must run on the click
        // itself. idle then lets any request still pending land before the count is compared.
        assertEquals("Please enter the amount", dialogMessage());
        TestApp.idle();
        assertEquals(before, store().records("payment").size());
    }

    @Test
    public void theTeamMemberEditsAPaymentWaitingForApproval() {
        // Seeds a payment of user 2 with amount 800 for the edit form to load.
        long id = storedPayment(2, "Edited Pharmacy");
        HomeActivity home = home();
        Bundle args = new Bundle();
        args.putLong("ID", id);
        View details = TestApp.open(home, R.id.dest_payment_details, args).requireView();
        TestApp.waitFor(() -> ((TextView) details.findViewById(R.id.tv_payment)).getText().toString().contains("Edited Pharmacy"));
        details.findViewById(R.id.edit_button).performClick();
        TestApp.idle();
        View form = TestApp.current(home).requireView();
        EditText amount = form.findViewById(R.id.et_amount);
        // The seeded 800 shows as "800.0", the text a double gives. Waiting for that text shows
        // the form has loaded the payment.
        TestApp.waitFor(() -> "800.0".equals(amount.getText().toString()));
        DoctorScreens.pick(form.findViewById(R.id.spinner_payment_method), "Cash");
        amount.setText("950");

        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitFor(() -> "Edited successfully".equals(dialogMessage()));
        JsonObject payment = store().find("payment", id);
        assertEquals(950, Json.get(payment, "amount").getAsDouble(), 0.001);
        assertEquals(1, Json.getLong(payment, "paymentMethod.id", 0));
        // The chemist is not touched by the edit and must stay as seeded.
        assertEquals("Edited Pharmacy", Json.getString(payment, "chemist.name"));
    }

    @Test
    public void editingAPaymentKeepsItsStoredBankAccount() {
        Backend.Store pharma = TestApp.backend().store("pharmaws");
        // The bank account is added to the "pharmaws" store, and its id is then copied onto the
        // payment in the "dms" store.
        long account = pharma.add("organizationBankAccount", Json.obj(pharma, "Name", "Sonali Bank", "AccountNumber", "202-220-7788"));
        long id = storedPayment(2, "Cheque Pharmacy");
        // The payment's bankAccount uses the same id and fields, so the edit form can match it to
        // a spinner entry.
        store().find("payment", id).add("bankAccount", Json.obj(store(), "Id", account, "Name", "Sonali Bank", "AccountNumber", "202-220-7788"));
        HomeActivity home = home();
        PaymentMethodDTO cheque = new PaymentMethodDTO();
        cheque.setId(2L);
        cheque.setName("Cheque");
        cheque.setBankAccountRequired(true);
        // A Cheque method that needs a bank account is saved, so the form shows the bank account
        // spinner.
        PaymentMethodRepository.getInstance(((DalveNoApplication) home.getApplication()).getDatabase())
                .savePaymentMethods(Collections.singletonList(cheque));
        Bundle args = new Bundle();
        args.putLong("ID", id);
        View details = TestApp.open(home, R.id.dest_payment_details, args).requireView();
        TestApp.waitFor(() -> ((TextView) details.findViewById(R.id.tv_payment)).getText().toString().contains("Cheque Pharmacy"));
        details.findViewById(R.id.edit_button).performClick();
        TestApp.idle();
        View form = TestApp.current(home).requireView();
        EditText amount = form.findViewById(R.id.et_amount);
        Spinner accounts = form.findViewById(R.id.spinner_bank_account);
        // The test also waits for the account spinner's adapter, so the stored account is present
        // before the method is changed.
        TestApp.waitFor(() -> "800.0".equals(amount.getText().toString()) && accounts.getAdapter() != null);
        DoctorScreens.pick(form.findViewById(R.id.spinner_payment_method), "Cheque");
        amount.setText("950");

        form.findViewById(R.id.btn_submit).performClick();

        TestApp.waitFor(() -> "Edited successfully".equals(dialogMessage()));
        JsonObject payment = store().find("payment", id);
        assertEquals(950, Json.get(payment, "amount").getAsDouble(), 0.001);
        assertEquals(2, Json.getLong(payment, "paymentMethod.id", 0));
        // The bank account spinner is never touched, yet the saved payment must still carry the
        // stored account's id.
        assertEquals(account, Json.getLong(payment, "bankAccount.id", 0));
    }

    /**
     * Seeds a payment in the "dms" store for chemist 701 with amount 800 and an empty
     * ApprovalList, and returns its new id. Only the user and the chemist's name vary.
     */
    private static long storedPayment(long user, String chemist) {
        return store().add("payment", Json.obj(store(), "Chemist", Json.obj(store(), "Id", 701, "Name", chemist),
                "User", Json.obj(store(), "Id", user), "Amount", 800, "CollectionTime", "2026-12-10 10:00:00",
                "ApprovalList", new JsonArray()));
    }

    /** Lays the list out and returns its row whose text holds the words, or null. */
    private static View row(RecyclerView rows, String words) {
        // A RecyclerView attaches rows only during layout. A 1080 by 4000 pixel pass attaches
        // every row that fits, so getChildCount covers them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each row's tv_payment holds its text, and contains lets a chemist name match inside
            // longer text.
            TextView text = rows.getChildAt(i).findViewById(R.id.tv_payment);
            if (text.getText().toString().contains(words)) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void theManagerApprovesAWaitingPaymentOfTheTeam() {
        // Three payments are seeded: two of user 2 and one of user 1, who opens the list below.
        long waiting = storedPayment(2, "Waiting Team Pharmacy");
        storedPayment(2, "Other Team Pharmacy");
        storedPayment(1, "Own Payment Pharmacy");
        HomeActivity home = TestApp.home(1).get();
        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        RecyclerView rows = TestApp.open(home, R.id.dest_payment_list, args).requireView().findViewById(R.id.rv_payments);
        TestApp.waitFor(() -> row(rows, "Waiting Team Pharmacy") != null);
        // The manager's own payment must not be among those waiting.
        assertNull(row(rows, "Own Payment Pharmacy"));

        row(rows, "Waiting Team Pharmacy").performClick();
        TestApp.idle();
        View details = TestApp.current(home).requireView();
        TextView shown = details.findViewById(R.id.tv_payment);
        TestApp.waitFor(() -> shown.getText().toString().contains("Waiting Team Pharmacy"));
        details.findViewById(R.id.approve_button).performClick();

        TestApp.waitFor(() -> "Approved successfully".equals(dialogMessage()));
        JsonObject payment = store().find("payment", waiting);
        // isApproved is read as the string "true".
        assertEquals("true", Json.getString(payment, "isApproved"));
        // The approval adds exactly one entry to the seeded empty approval list.
        assertEquals(1, Json.get(payment, "approvalList").getAsJsonArray().size());

        // OK goes back to the list, loaded again: the approved payment is no longer among those waiting
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        RecyclerView again = TestApp.current(home).requireView().findViewById(R.id.rv_payments);
        // Seeing the other team payment again shows the list has reloaded before the approved one
        // is checked to be gone.
        TestApp.waitFor(() -> row(again, "Other Team Pharmacy") != null);
        assertNull(row(again, "Waiting Team Pharmacy"));
    }
}
