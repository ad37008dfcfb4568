/*
 * Keeps the state for drilling down through users in the invoice-and-due report: a stack of
 * include and exclude selections, user ids grouped by level, and the loaded invoice rows. The
 * signed-in user's id and role come from UserSession at construction, and the user list for that
 * id is loaded once from UserRoleRepository2. pushSelection and popSelection move down and back up
 * the stack, and isRoot marks the first state.
 */
package app.invoicedue;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.model.Product;
import app.model2.SelectionState;
import app.repository.UserRoleRepository2;
import app.support.UserSession;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.dto.UserDTO;
import com.dalveno.generic.dto.UserRoleDTO;
import com.dalveno.generic.dto.dms.InvoiceAndDueByUserDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.TreeMap;

public class InvoiceDueSelectionViewModel extends AndroidViewModel {

    private MutableLiveData<List<Long>> selectedIds;

    private MutableLiveData<List<InvoiceAndDueByUserDto>> invoices;

    /**
     * The top of the stack is the current selection; getCurrentSelection needs at least one state
     * pushed, otherwise peek throws EmptyStackException.
     */
    private final Stack<SelectionState> selectionStack = new Stack<>();

    /**
     * Sorted by level, so lastKey gives the highest level; e.g. keys 1 and 3 make getCurrentUserId
     * return 3.
     */
    private TreeMap<Integer, List<Long>> idsByLevel;

    private int userId;

    private UserRoleDTO userRole;

    private final LiveData<List<Product>> userList;

    public InvoiceDueSelectionViewModel(Application application) {
        super(application);
        selectedIds = new MutableLiveData<>();
        invoices = new MutableLiveData<>();
        idsByLevel = new TreeMap<>();
        Context context = application.getApplicationContext();
        UserRoleRepository2 repo =
                UserRoleRepository2.getInstance(((DalveNoApplication) application).getDatabase());
        this.userId = UserSession.getUserId(context).intValue();
        UserDTO user = UserSession.getUser(context);
        if (user != null) {
            // userRole stays null when no user is stored in the session.
            this.userRole = user.getUserRole();
        }
        this.userList = repo.getUserRolesByLevel(userId);
    }

    public SelectionState getCurrentSelection() {
        return selectionStack.peek();
    }

    public LiveData<List<InvoiceAndDueByUserDto>> getInvoices() {
        return invoices;
    }

    /**
     * Returns the highest stored level, or the user's id when no level is stored
     *
     * @return int level or userId
     */
    public int getCurrentUserId() {
        if (idsByLevel.isEmpty()) return this.userId;
        return idsByLevel.lastKey();
    }

    public UserRoleDTO getUserRole() {
        return userRole;
    }

    public LiveData<List<Long>> getSelectedIds() {
        return selectedIds;
    }

    public int getUserId() {
        return userId;
    }

    public List<Long> getIdsForLevel(Integer levelId) {
        return idsByLevel.get(levelId);
    }

    public LiveData<List<Product>> getUserList() {
        return userList;
    }

    public boolean isRoot() {
        return selectionStack.size() == 1;
    }

    public SelectionState popSelection() {
        // With one state left, the pop empties the stack and peek then throws EmptyStackException;
        // isRoot reports that case.
        selectionStack.pop();
        return selectionStack.peek();
    }

    public void pushSelection(List<Long> includedIds, List<Long> excludedIds) {
        SelectionState state = new SelectionState();
        state.setSelectedIds(includedIds);
        state.setExcludedIds(excludedIds);
        selectionStack.push(state);
    }

    public void setInvoices(List<InvoiceAndDueByUserDto> invoices) {
        this.invoices.postValue(invoices);
    }

    /**
     * Add the values to bunched userIds
     *
     * @param levelId target level id
     * @param userId user id to add
     */
    public void addIdToLevel(Integer levelId, Long userId) {
        List<Long> ids = idsByLevel.get(levelId);
        // The list is created on first use for a level; ids are appended without a duplicate
        // check.
        if (ids == null) ids = new ArrayList<>();
        ids.add(userId);
        idsByLevel.put(levelId, ids);
    }

    public void setSelectedIds(List<Long> ids) {
        this.selectedIds.postValue(ids);
    }
}
