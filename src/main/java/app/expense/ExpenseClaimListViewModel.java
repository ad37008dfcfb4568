/*
 * Holds a paged list of expense claims and their summary stats for a screen to observe.
 * applyResponse takes a server page, merges its content onto the claims held so far through
 * setClaims, then publishes the stat. clear() posts null to both, so the next page starts a new
 * list. latestClaims mirrors the last posted list, so a merge does not depend on when LiveData
 * delivers the posted value.
 */
package app.expense;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.ExpenseClaimListStat;
import com.dalveno.generic.response.ExpenseClaimListResponseData;

import java.util.List;

import app.util.StringUtils;

public class ExpenseClaimListViewModel extends ViewModel {
    /**
     * Only stored here; nothing in this class changes it, not even clear().
     */
    private int pageNo = 0;
    private final MutableLiveData<List<ExpenseClaimDTO>> claims = new MutableLiveData<>();
    /**
     * Set at once on every post, unlike the LiveData value, which arrives later; volatile makes
     * the last write visible to a merge on another thread.
     */
    private volatile List<ExpenseClaimDTO> latestClaims;
    private final MutableLiveData<ExpenseClaimListStat> stat = new MutableLiveData<>();

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * Hands the claims already held and the new page to StringUtils.mergeLists and publishes the
     * result, so a fresh first page needs clear() to run first.
     */
    public void setClaims(List<ExpenseClaimDTO> items) {
        items = StringUtils.mergeLists(this.latestClaims, items);
        this.postClaims(items);
    }

    public void postClaims(List<ExpenseClaimDTO> items) {
        this.latestClaims = items;
        this.claims.postValue(items);
    }

    public LiveData<List<ExpenseClaimDTO>> getClaims() {
        return claims;
    }

    public void clear() {
        this.postClaims(null);
        this.postStat(null);
    }

    public void applyResponse(ExpenseClaimListResponseData data) {
        // A null response is ignored, so both the claims and the stat keep their current values.
        if (data == null) return;
        this.setClaims(data.getContent());
        this.postStat(data.getStat());
    }

    public void postStat(ExpenseClaimListStat stat) {
        this.stat.postValue(stat);
    }

    public LiveData<ExpenseClaimListStat> getStat() {
        return stat;
    }
}
