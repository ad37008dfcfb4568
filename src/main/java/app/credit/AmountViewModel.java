/*
 * Holds a minimum and a maximum amount as nullable Double fields inside a ViewModel, with plain
 * getters and setters and no check between the two values.
 */
package app.credit;

import androidx.lifecycle.ViewModel;

/**
 * View model to handle amount
 */
public class AmountViewModel extends ViewModel {
    private Double minAmount;
    private Double maxAmount;

    public Double getMinAmount() {
        return minAmount;
    }

    public Double getMaxAmount() {
        return maxAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }
}
