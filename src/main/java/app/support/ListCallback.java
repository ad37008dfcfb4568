/*
 * Callback interface with two notifications: items loaded and items cleared.
 */
package app.support;

public interface ListCallback {
  public void onItemsLoaded();

  public void onItemsCleared();
}
