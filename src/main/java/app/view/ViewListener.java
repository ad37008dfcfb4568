/*
 * Four callbacks, each receiving the View on attach, detach, click or long click.
 */
package app.view;

import android.view.View;

public interface ViewListener {

  void onAttached(View view);

  void onDetached(View view);

  void onClicked(View view);

  void onLongClicked(View view);
}
