/*
 * Keeps an item id with its target and achieved amounts across configuration changes; all three
 * are plain nullable fields without observers, so readers must fetch them again after a change.
 */
package app.chemist;

import androidx.lifecycle.ViewModel;

public class TargetValueViewModel extends ViewModel {

    private Double targetAmount;
    private Double achievedAmount;
    private Long itemId;


    public Long getItemId() {
        return itemId;
    }

    public Double getTargetAmount() {
        return targetAmount;
    }

    public Double getAchievedAmount() {
        return achievedAmount;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public void setAchievedAmount(Double achievedAmount) {
        this.achievedAmount = achievedAmount;
    }
}
