/*
 * Holds no state of its own; its constructor passes the application's context, not an activity's,
 * to the private cache step and then the settings step.
 */
package app.chemist;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

public class AppContextViewModel extends AndroidViewModel {
    public AppContextViewModel(Application application) {
        super(application);
        initCache(application.getApplicationContext());
        initSettings(application.getApplicationContext());
    }

    private void initSettings(Context ctx) {

    }

    private void initCache(Context ctx) {

    }
}
