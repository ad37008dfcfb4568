/*
 * Holds the expense claim shown in detail as LiveData; setClaim stores it, and observers of
 * getClaim receive each new value.
 */
package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ExpenseClaimDTO;

public class ExpenseClaimDetailViewModel extends ViewModel {

    // current expense claim
    private MutableLiveData<ExpenseClaimDTO> claimLiveData = new MutableLiveData<>();

    /**
     * Get expense claim
     *
     * @return
     */
    public LiveData<ExpenseClaimDTO> getClaim() {
        return claimLiveData;
    }

    public void setClaim(ExpenseClaimDTO claim) {
        // setValue delivers at once and must be called on the main thread.
        claimLiveData.setValue(claim);
    }

}
