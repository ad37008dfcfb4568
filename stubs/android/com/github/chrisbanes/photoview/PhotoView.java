/*
 * Lacks the library's zoom API, such as setScale and setZoomable.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the PhotoView library's zoomable image view, which no registry serves: the app only shows an image in
 * it (the image viewers), so it is a plain image view here, without pinch-to-zoom.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
