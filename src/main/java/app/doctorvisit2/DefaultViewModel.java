/*
 * Empty ViewModel that adds no state or behaviour to the lifecycle base class.
 */
package app.doctorvisit2;

import androidx.lifecycle.ViewModel;

public class DefaultViewModel extends ViewModel {
}
