/*
 * ViewModel with no members, bound to the sales return dialog layout.
 */
package app.order3;

import androidx.lifecycle.ViewModel;

public class SalesReturnViewModel extends ViewModel {}
