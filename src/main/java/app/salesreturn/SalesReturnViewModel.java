/*
 * Holds the sales return being viewed or edited as LiveData for observers.
 */
package app.salesreturn;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.dms.SalesReturnDto;

import app.model.enums.Permission;
import app.support.PermissionChecker;

public class SalesReturnViewModel extends AndroidViewModel {

    private MutableLiveData<SalesReturnDto> salesReturn;

    public SalesReturnViewModel(Application application) {
        super(application);
        salesReturn = new MutableLiveData<>();
        Context context = application.getApplicationContext();
        PermissionChecker.hasPermission(context, Permission.DMS_UPDATE_RETURN_WITHOUT_INVOICE);
    }

    public LiveData<SalesReturnDto> getSalesReturn() {
        return salesReturn;
    }

    public void setSalesReturn(SalesReturnDto salesReturn) {
        // postValue, so this may be called from any thread and observers get the value on the main
        // thread; two quick posts may deliver only the last.
        this.salesReturn.postValue(salesReturn);
    }
}
