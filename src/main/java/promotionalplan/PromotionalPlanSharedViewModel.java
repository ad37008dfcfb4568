/*
 * Two live values that the screens of one activity read and write: the current filter list and the
 * editable flag. The setters use setValue, so they must be called on the main thread, and
 * observers get each new value. Both hold no value until first set.
 */
package promotionalplan;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import data.FilterItem;

/**
 * Shared by the visit plan screens of one activity: the filters the promotional plan pages show
 * (whose plans, which month) and whether the plans on screen may be edited.
 */
public class PromotionalPlanSharedViewModel extends ViewModel {
    private final MutableLiveData<List<FilterItem>> filters = new MutableLiveData<>();
    private final MutableLiveData<Boolean> editable = new MutableLiveData<>();

    public LiveData<List<FilterItem>> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterItem> filters) {
        this.filters.setValue(filters);
    }

    public LiveData<Boolean> getEditable() {
        return editable;
    }

    public void setEditable(Boolean editable) {
        this.editable.setValue(editable);
    }
}
