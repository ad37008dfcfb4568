/*
 * Empty ViewModel with no fields or methods, holding no state.
 */
package app.doctorvisit2;

import androidx.lifecycle.ViewModel;

public class DoctorSummaryViewModel extends ViewModel {
}
