/*
 * Holds one selected index, 0 until set, in a ViewModel so it survives configuration changes of
 * its owner.
 */
package app.quavolor;

import androidx.lifecycle.ViewModel;

public class SelectedIndexViewModel extends ViewModel {

    private int selectedIndex;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
