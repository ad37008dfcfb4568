/*
 * Reads the session user, the user code and a credit-check permission flag once, at construction,
 * from the application context. It then exposes them alongside a credit limit that callers push in
 * through updateCreditLimit. The user and the credit limit sit in LiveData so observers see later
 * changes, while the code and the flag stay fixed for the life of the view model.
 */
package app.credit;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CreditLimitDTO;
import com.dalveno.generic.dto.UserDTO;

import app.support.UserSession;
import app.support.PermissionChecker;

import app.model.enums.Permission;

/**
 * Credit limit view model
 */
public class CreditLimitViewModel extends AndroidViewModel {

    private MutableLiveData<UserDTO> user;
    private MutableLiveData<CreditLimitDTO> creditLimit;
    private String userCode;
    private boolean creditCheckEnabled;

    public CreditLimitViewModel(Application application) {
        super(application);
        this.user = new MutableLiveData<>();
        this.creditLimit = new MutableLiveData<>();

        this.user.setValue(UserSession.getUser(application.getApplicationContext()));
        this.userCode = UserSession.getCode(application.getApplicationContext());
        // True when the user holds either of the two listed permissions; it is not read again if
        // permissions change later.
        this.creditCheckEnabled = PermissionChecker.hasAnyPermission(
                application.getApplicationContext(),
                Permission.CHECK_MY_CREDIT_LIMIT_AND_MY_BOOKED_ORDER_AMOUNT,
                Permission.CHECK_MY_CREDIT_LIMIT_AND_BOOKED_DMS_INVOICE
        );
    }

    public LiveData<CreditLimitDTO> getCreditLimit() {
        return creditLimit;
    }

    public String getUserCode() {
        return userCode;
    }

    public MutableLiveData<UserDTO> getUser() {
        return user;
    }

    public boolean isCreditCheckEnabled() {
        return creditCheckEnabled;
    }

    /**
     * postValue allows calls from a background thread, and observers get the value later on the
     * main thread.
     */
    public void updateCreditLimit(CreditLimitDTO creditLimit) {
        this.creditLimit.postValue(creditLimit);
    }
}
