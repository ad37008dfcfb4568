/*
 * Holds direct references to a header layout's root LinearLayout, its toolbar, its photo and its
 * two text views, each found once by id. It has no observable state and does no rebinding. bind is
 * the only way to build it, and the fields never change afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding of the plain layout/dashboard_header.xml, which fragment_dashboard includes as its header. */
public final class DashboardHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MaterialToolbar toolbar;
    public final ImageView ivPhoto;
    public final TextView tvName;
    public final TextView tvSubtitle;

    private DashboardHeaderBinding(LinearLayout rootView, MaterialToolbar toolbar, ImageView ivPhoto,
            TextView tvName, TextView tvSubtitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivPhoto = ivPhoto;
        this.tvName = tvName;
        this.tvSubtitle = tvSubtitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The header's toolbar, which carries the dashboard menu. */
    public MaterialToolbar getToolbar() {
        return toolbar;
    }

    public static DashboardHeaderBinding bind(View rootView) {
        // No checks are made. A root that is not a LinearLayout throws ClassCastException at the
        // cast, and an id that is missing from the layout leaves that field null.
        return new DashboardHeaderBinding((LinearLayout) rootView, rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.iv_photo), rootView.findViewById(R.id.tv_name),
                rootView.findViewById(R.id.tv_subtitle));
    }
}
