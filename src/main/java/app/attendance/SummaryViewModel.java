/*
 * Lifecycle ViewModel with no fields and no behaviour beyond an empty constructor.
 */
package app.attendance;

import androidx.lifecycle.ViewModel;

public class SummaryViewModel extends ViewModel {

    public SummaryViewModel() {
    }
}
