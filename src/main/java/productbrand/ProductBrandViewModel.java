/*
 * Empty view model that the brand dialog binds to its layout.
 */
package productbrand;

import androidx.lifecycle.ViewModel;

public class ProductBrandViewModel extends ViewModel {
}
