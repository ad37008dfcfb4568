/*
 * Keeps the brands chosen for a doctor as an observable list, with two plain parallel lists
 * holding each brand's sub segment and id at the same index. addOrUpdate and removeAt change all
 * three lists together and then republish the brand list so observers see the change.
 * setSelectedBrands delivers on the main thread directly and posts from other threads. Callers
 * that seed the brand list through setSelectedBrands must also seed setSubSegments and setIds with
 * lists of the same length.
 */
package app.doctor2;

import app.db.model.Attribute;
import app.db.model.Project;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import app.util.StringUtils;

public class DoctorBrandViewModel extends AndroidViewModel {
    public DoctorBrandViewModel(Application application) {
        super(application);
    }

    private final MutableLiveData<List<Project>> selectedBrands = new MutableLiveData<>();
    private List<Attribute> subSegments;
    private List<Integer> ids;

    /**
     * Matches by owner id rather than by object identity and skips null entries. It returns -1 for
     * a null list, a null brand or no match; e.g. brands with owner ids [5, 9] and a brand of
     * owner 9 give 1.
     */
    private int indexOfBrand(List<Project> brandList, Project brand) {
        if (brandList != null && brand != null) {
            for (int i = 0; i < brandList.size(); i++) {
                Project item = brandList.get(i);
                if (item == null) continue;
                boolean flag = StringUtils.isEqual(brand.getOwnerId(), item.getOwnerId());
                if (flag) {
                    return i;
                }
            }
        }
        return -1;
    }

    public void addOrUpdate(Project brand, Attribute subSegment, Integer subSegmentId) {
        List<Project> currentList = getSelectedBrands().getValue();
        // On the first call the observed list has no value, so all three lists start empty
        // together and stay index-aligned.
        if (currentList == null) {
            currentList = new ArrayList<>();
            subSegments = new ArrayList<>();
            ids = new ArrayList<>();
        }
        int index = indexOfBrand(currentList, brand);
        if (index == -1) {
            currentList.add(brand);
            subSegments.add(subSegment);
            ids.add(subSegmentId);
        } else {
            // A brand already present gets its archived mark cleared, and its sub segment and id
            // are replaced in place, so the indexes stay aligned.
            currentList.get(index).setArchived(null);
            subSegments.set(index, subSegment);
            ids.set(index, subSegmentId);
        }
        // Republishing the same list instance is what notifies observers of an in-place change.
        setSelectedBrands(currentList);
    }

    public List<Integer> getIds() {
        return ids;
    }

    public List<Attribute> getSubSegments() {
        return subSegments;
    }

    public LiveData<List<Project>> getSelectedBrands() {
        return selectedBrands;
    }

    public void removeAt(int index) {
        List<Project> currentList = getSelectedBrands().getValue();
        if (currentList != null) {
            Project item = currentList.get(index);
            // A brand with a version is only marked archived and stays in all three lists; one
            // without a version is removed from each at the same index.
            if (item != null && item.getVersion() != null) {
                item.setArchived(true);
            } else {
                currentList.remove(index);
                subSegments.remove(index);
                ids.remove(index);
            }
        }
        setSelectedBrands(currentList);
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setSubSegments(List<Attribute> subSegments) {
        this.subSegments = subSegments;
    }

    public void setSelectedBrands(List<Project> selectedBrands) {
        // setValue applies at once on the main thread; postValue from other threads is delivered
        // later on the main thread, and of several posts before delivery only the last is seen.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.selectedBrands.setValue(selectedBrands);
        } else {
            this.selectedBrands.postValue(selectedBrands);
        }
    }
}
