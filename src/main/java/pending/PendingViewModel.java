package pending;

import androidx.lifecycle.ViewModel;

/**
 * The pending approvals screen's view model; the screen keeps no state of its own beyond its menu.
 */
public class PendingViewModel extends ViewModel {
}
