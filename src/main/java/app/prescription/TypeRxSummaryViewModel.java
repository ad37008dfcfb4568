/*
 * Stateless view model; TypeRxSummaryFragment fetches it and takes its data from
 * ReportCalendarViewModel.
 */
package app.prescription;

import androidx.lifecycle.ViewModel;

public class TypeRxSummaryViewModel extends ViewModel {

  public TypeRxSummaryViewModel() {}
}
