package saved;

import androidx.lifecycle.ViewModel;

/**
 * The saved drafts screen's view model; the screen keeps no state of its own beyond its menu.
 */
public class SavedInfoViewModel extends ViewModel {
}
