/*
 * Declares a single callback that receives a list of captured images.
 */
package app.support;

import app.model2.CapturedImage;

import java.util.List;

public interface ItemsCallback {
    void onItemsReady(List<CapturedImage> items);
}
