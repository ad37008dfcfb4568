/*
 * Empty ViewModel base that adds no state or behavior of its own.
 */
package app.competitor;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
}
