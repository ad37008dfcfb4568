/*
 * Adds nothing to TabSpecBase; its constructor passes tag, icon, group class and arguments
 * straight through.
 */
package app.model2;

import android.os.Bundle;

public class TabSpec extends TabSpecBase {
    public TabSpec(String tag, int icon, Class<?> groupClass, Bundle args) {
        super(tag, icon, groupClass, args);
    }
}
