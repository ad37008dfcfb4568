/*
 * Connects the app-bar listener base class to an AppCompat activity's support action bar. The
 * themed context passed to the base class comes from the activity's drawer toggle delegate at
 * construction, and indicator and description changes are then applied to that action bar.
 */
package app.drawer;

import android.graphics.drawable.Drawable;

class ActionBarDelegate extends AbstractAppBarListener {

    private final androidx.appcompat.app.AppCompatActivity host;

    ActionBarDelegate(androidx.appcompat.app.AppCompatActivity host, AppBarSettings drawerArrowDrawable) {
        super(host.getDrawerToggleDelegate().getActionBarThemedContext(), drawerArrowDrawable);

        this.host = host;
    }

    @Override
    protected void setIndicatorImage(Drawable image, int contentDescription) {
        final androidx.appcompat.app.ActionBar actionBar = this.host.getSupportActionBar();

        // A null image hides the home-as-up button. Any other image shows the button and is set
        // with its description through the toggle delegate.
        if (image ==  null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        } else  {
            actionBar.setDisplayHomeAsUpEnabled(true);
            this.host.getDrawerToggleDelegate().setActionBarUpIndicator(image, contentDescription);
        }
    }

    @Override
    protected void setDescription(CharSequence description) {
        this.host.getSupportActionBar().setHomeActionContentDescription(description);
    }
}
