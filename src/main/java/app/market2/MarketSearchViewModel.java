/*
 * Empty ViewModel with no state or methods of its own.
 */
package app.market2;

import androidx.lifecycle.ViewModel;

public class MarketSearchViewModel extends ViewModel {
}
