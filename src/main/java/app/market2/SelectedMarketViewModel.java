/*
 * Holds one Project in a plain field, and setting it notifies no observers.
 */
package app.market2;

import app.db.model.Project;

import androidx.lifecycle.ViewModel;

public class SelectedMarketViewModel extends ViewModel {
    private Project market;

    public Project getMarket() {
        return market;
    }

    public void setMarket(Project market) {
        this.market = market;
    }
}
