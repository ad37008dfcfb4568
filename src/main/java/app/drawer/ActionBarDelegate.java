package app.drawer;

import android.graphics.drawable.Drawable;

class ActionBarDelegate extends AbstractAppBarListener {

    private final androidx.appcompat.app.d_2 host;

    ActionBarDelegate(androidx.appcompat.app.d_2 host, AppBarSettings drawerArrowDrawable) {
        // super must run first, so host can only be stored afterwards.
        super(host.E().a(), drawerArrowDrawable);

        this.host = host;
    }

    @Override
    protected void setIndicatorImage(Drawable image, int contentDescription) {
        final androidx.appcompat.app.a_2 actionBar = this.host.F();

        // b receives the image only when one exists; a null image never reaches it.
        if (image ==  null) {
            actionBar.t(false);
        } else  {
            actionBar.t(true);
            this.host.E().b(image, contentDescription);
        }
    }

    @Override
    protected void setDescription(CharSequence description) {
        this.host.F().z(description);
    }
}
