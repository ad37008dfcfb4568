package app.expense;

import app.db.model.ShipmentInfo;
import app.db.model.UserAccount;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.mapper.ExpenseFieldMapper;
import app.mapper.ExpenseTypeMapper;

import com.dalveno.generic.DalveNoApplication;
import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseInfoDTO;

import app.model2.ImageAttachment;

import app.repository.ExpenseTypeRepository;
import app.repository.ExpenseTypeRepository2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.DateUtils;
import app.util.AmountFormatter;
import app.util.StringUtils;

/**
 * View model to edit an expense claim
 */
public class ExpenseClaimEditViewModel extends AndroidViewModel {
    // index of selected tab
    private int selectedIndex = 0;

    // claim id
    private Long claimId;

    // claim date
    private MutableLiveData<Calendar> claimDate = new MutableLiveData<>();

    // expense type
    private MutableLiveData<UserAccount> expenseType = new MutableLiveData<>();

    // expense amount
    private final ObservableField<String> expenseAmount = new ObservableField<>();

    // list of expense fields
    private MediatorLiveData<List<ShipmentInfo>> fieldList = new MediatorLiveData<>();

    // current source of the field list
    private LiveData<List<ShipmentInfo>> fieldSource;

    // values assigned to the expense claim, by field id
    private Map<Long, String> infoValues = new HashMap<>();

    // image
    private ImageAttachment image;

    // note
    private final ObservableField<String> note = new ObservableField<>();

    // list of expense types
    private LiveData<List<UserAccount>> expenseTypes;


    // map between field id and info id
    private Map<Long, Long> infoIds = new HashMap<>();

    // database
    private AppDatabase database;

    /**
     * Constructor
     *
     * @param application
     */
    public ExpenseClaimEditViewModel(@NonNull Application application) {
        // The database comes from DalveNoApplication, so this view model works only when the
        // application object is that type; otherwise the cast throws.
        super(application);
        database = ((DalveNoApplication) application).getDatabase();
        // Expense types are requested once, here, and the same LiveData is handed out by
        // getExpenseTypes for the life of the view model.
        expenseTypes = ExpenseTypeRepository2.getInstance(database).getExpenseTypes();
    }

    /**
     * Info ids and info values are both keyed by getFieldId. A null field goes under the null key,
     * and fields with equal ids overwrite each other, so the last put wins.
     */
    public void putInfoId(ShipmentInfo field, Long infoId) {
        infoIds.put(getFieldId(field), infoId);
    }

    /**
     * Set expense type
     *
     * @param expenseType
     */
    public void setExpenseType(UserAccount expenseType) {
        // postValue may be called from any thread but applies later on the main thread, so
        // getExpenseType().getValue() can still return the old type right after this call.
        this.expenseType.postValue(expenseType);
    }

    /**
     * Set selected index
     *
     * @param selectedIndex
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Get claim date
     *
     * @return
     */
    public LiveData<Calendar> getClaimDate() {
        return claimDate;
    }

    public ObservableField<String> getNote() {
        return note;
    }

    public ObservableField<String> getExpenseAmount() {
        return expenseAmount;
    }

    /**
     * The map key for a field is its getWarehouseId() value; a null field gives a null key.
     */
    public Long getFieldId(ShipmentInfo field) {
        if (field == null)
            return null;
        return field.getWarehouseId();
    }

    public LiveData<List<ShipmentInfo>> getFields() {
        return fieldList;
    }

    /**
     * Get list of expense types
     *
     * @return
     */
    public LiveData<List<UserAccount>> getExpenseTypes() {
        return expenseTypes;
    }

    public String getInfoValue(ShipmentInfo field) {
        return infoValues.get(getFieldId(field));
    }

    /**
     * Get claim id
     *
     * @return
     */
    public Long getClaimId() {
        return claimId;
    }

    /**
     * Get image
     *
     * @return
     */
    public ImageAttachment getImage() {
        return image;
    }

    /**
     * Get info id of a field
     *
     * @param field
     * @return
     */
    public Long getInfoId(ShipmentInfo field) {
        return infoIds.get(getFieldId(field));
    }

    /**
     * Get expense type
     *
     * @return
     */
    public LiveData<UserAccount> getExpenseType() {
        return expenseType;
    }

    /**
     * Get selected index
     *
     * @return
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Load field list
     *
     * @param expenseType
     */
    public void loadFields(UserAccount expenseType) {
        // A null expense type still queries the repository, with a null type id, instead of
        // skipping the load.
        Long typeId = expenseType != null ? expenseType.getOwnerId() : null;
        ExpenseTypeRepository repository = ExpenseTypeRepository.getInstance(database);
        // Each call replaces the previous source with the repository result, and every emission
        // is reposted as the current field list.
        if (fieldSource != null)
            fieldList.removeSource(fieldSource);
        fieldSource = repository.findExpenseTypes(typeId);
        fieldList.addSource(fieldSource, value -> {
            fieldList.postValue(value);
        });
    }

    /**
     * Copies a claim into the editable state; a null claim leaves everything unchanged.
     */
    public void load(ExpenseClaimDTO expenseClaim) {
        if (expenseClaim == null)
            return;
        // claim id
        this.setClaimId(expenseClaim.getId());
        // claim date
        this.setClaimDate(DateUtils.toCalendar(expenseClaim.getClaimDate()));
        // expense type
        this.setExpenseType(ExpenseTypeMapper.toModel(expenseClaim.getExpenseType()));
        // expense amount
        this.setExpenseAmount(AmountFormatter.format(expenseClaim.getExpense()));
        // info list
        List<ExpenseInfoDTO> infoList = expenseClaim.getInfoList();
        // Null entries are skipped. Each remaining entry stores its info id and its value text
        // under the same field key, so both can be looked up by field later.
        if (StringUtils.isNotEmpty(infoList)) {
            for (ExpenseInfoDTO info : infoList) {
                if (info != null) {
                    ShipmentInfo field = ExpenseFieldMapper.toModel(info.getField());
                    // information id
                    this.putInfoId(field, info.getId());
                    // information value
                    this.putInfoValue(field, StringUtils.toText(info.getValue()));
                }
            }
        }
        // note
        this.setNote(expenseClaim.getNote());
        // image
        String imageContent = expenseClaim.getImage();
        // Without image text the current image is kept, not cleared.
        if (StringUtils.isNotBlank(imageContent)) {
            ImageAttachment image = new ImageAttachment();
            image.setImage(imageContent);
            this.setImage(image);
        }
    }

    /**
     * Posted like the expense type, so observers see the new date only after the main thread runs.
     */
    public void setClaimDate(Calendar claimDate) {
        this.claimDate.postValue(claimDate);
    }

    public void setNote(String note) {
        this.note.set(note);
    }

    public void setExpenseAmount(String expenseAmount) {
        this.expenseAmount.set(expenseAmount);
    }

    public void putInfoValue(ShipmentInfo field, String value) {
        infoValues.put(getFieldId(field), value);
    }

    public void setClaimId(Long claimId) {
        this.claimId = claimId;
    }

    public void setImage(ImageAttachment image) {
        this.image = image;
    }
}
