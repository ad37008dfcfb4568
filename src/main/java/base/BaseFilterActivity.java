package base;

import android.view.Menu;
import android.view.MenuItem;

import com.dalveno.seliconPlus.sharifPharma.R;

/**
 * Base of the legacy filter screens: BaseActivity's hooks, with the screen's choices shown once its
 * views are found (bindDateRange), and the menu's filter action handing the filter back (saveFilter).
 */
public class BaseFilterActivity extends BaseActivity {

    @Override
    protected void populateViews() {
        bindDateRange();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_filter) {
            saveFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void bindDateRange() {
    }

    protected void saveFilter() {
    }
}
