/*
 * Stateless view model; ProductRxSummaryFragment fetches it and takes its data from
 * ReportCalendarViewModel.
 */
package app.prescription;

import androidx.lifecycle.ViewModel;

public class ProductRxSummaryViewModel extends ViewModel {

  public ProductRxSummaryViewModel() {}
}
