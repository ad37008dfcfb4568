/*
 * Holds one selected index, starting at 0, that is kept across configuration changes as ViewModel
 * state.
 */
package app.prescription;

import androidx.lifecycle.ViewModel;

public class SelectedIndexViewModel extends ViewModel {

    private int selectedIndex;

    public SelectedIndexViewModel() {
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
