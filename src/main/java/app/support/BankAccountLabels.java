/*
 * Builds the label with one static method: a null account gives null, and a missing account number
 * gives the bare name, as in "Main" rather than "Main (12345)".
 */
package app.support;

import android.content.Context;

import com.dalveno.generic.dto.BankAccountDTO;

/**
 * The text a bank account is offered under: its name, followed by its account number when known.
 */
public final class BankAccountLabels {
    private BankAccountLabels() {
    }

    public static String getLabel(Context context, BankAccountDTO account) {
        if (account == null) {
            return null;
        }
        if (account.getAccountNumber() == null) {
            return account.getName();
        }
        return account.getName() + " (" + account.getAccountNumber() + ")";
    }
}
