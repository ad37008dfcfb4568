/*
 * Abstract data-binding base for the tabs screen, with no variables of its own. It exposes the
 * nested bindings of a header panel, a list panel and two detail panels, and the two detail panels
 * share the DetailPanelBinding type.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentTabsBinding extends ViewDataBinding {
  @NonNull
  public final HeaderPanelBinding headerPanel;

  @NonNull
  public final ListPanelBinding listPanel;

  @NonNull
  public final DetailPanelBinding detailPanelOne;

  @NonNull
  public final DetailPanelBinding detailPanelTwo;

  protected FragmentTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderPanelBinding headerPanel, ListPanelBinding listPanel,
      FragmentContainerView detailPanel, DetailPanelBinding detailPanelOne,
      DetailPanelBinding detailPanelTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    // The nested bindings are kept as handed in, so each panel's variables are set through these
    // fields.
    this.headerPanel = headerPanel;
    this.listPanel = listPanel;
    this.detailPanelOne = detailPanelOne;
    this.detailPanelTwo = detailPanelTwo;
  }
}
