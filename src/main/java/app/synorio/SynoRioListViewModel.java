/*
 * Gathers SynoRioDTO pages for a list screen. appendItems merges a new page onto latestItems, and
 * postItems publishes the result, recording it in latestItems at once. Because of this, the next
 * merge sees the result before LiveData delivers it. Both methods are synchronized on the view
 * model, so two pages merging at the same time do not start from the same list. selectedId and
 * pageNo are plain fields managed by the caller.
 */
package app.synorio;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.SynoRioDTO;

import java.util.List;

import app.util.StringUtils;

public class SynoRioListViewModel extends ViewModel {
    private int pageNo = 0;
    private final MutableLiveData<List<SynoRioDTO>> items = new MutableLiveData<>();
    private List<SynoRioDTO> latestItems;
    private Long selectedId;

    public Long getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Combines the held items with the new page via StringUtils.mergeLists. clear() resets the items to
     * null but leaves pageNo unchanged, so callers reset it themselves.
     */
    public synchronized void appendItems(List<SynoRioDTO> items) {
        items = StringUtils.mergeLists(this.latestItems, items);
        this.postItems(items);
    }

    public synchronized void postItems(List<SynoRioDTO> items) {
        this.latestItems = items;
        this.items.postValue(items);
    }

    public LiveData<List<SynoRioDTO>> getItems() {
        return items;
    }

    /**
     * Goes through the synchronized postItems, so a clear does not interleave with an append in
     * progress.
     */
    public void clear() {
        this.postItems(null);
    }
}
