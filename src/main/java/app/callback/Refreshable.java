/*
 * Callback contract with a single no-argument method, refresh, that returns nothing.
 */
package app.callback;

public interface Refreshable {
    public void refresh();
}
