/*
 * Stateless view model; MarketRxCalendarFragment fetches it and takes its data from
 * ReportCalendarViewModel.
 */
package app.prescription;

import androidx.lifecycle.ViewModel;

public class MarketRxCalendarViewModel extends ViewModel {

  public MarketRxCalendarViewModel() {}
}
