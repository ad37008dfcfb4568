/*
 * Opens one survey image full screen from the intent's "IMAGE_PATH_KEY" path, loading it through
 * ImageLoader into a PhotoView, with the ProgressBar also handed to the loader, at high priority
 * with a center crop.
 */
package com.dalveno.generic.ui.imageViewer;

import android.os.Bundle;
import android.widget.ProgressBar;

import com.dalveno.generic.ImageLoader;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.seliconPlus.sharifPharma.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.util.StringUtils;

/**
 * Same flow as ImageViewerActivity, but survey images also set the automatic disk cache strategy.
 */
public class SurveyImageViewerActivity extends DalveNoBaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_viewer);
    PhotoView photoView = findViewById(R.id.photo_view);
    ProgressBar progressBar = findViewById(R.id.progress);
    Bundle extras = getIntent().getExtras();
    String path = " ";
    if (extras != null) {
      // Because a default is given, a missing key or a null value gives a single space, so path is
      // never null.
      path = extras.getString("IMAGE_PATH_KEY", " ");
    }
    // Whatever StringUtils.isEmpty counts as empty also becomes a single space before getImageUrl
    // builds the URL.
    path = (!StringUtils.isEmpty(path)) ? path : " ";
    // Create options for the image.
    RequestOptions options =
        new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).priority(Priority.HIGH);

    ImageLoader imageLoader = new ImageLoader(photoView, progressBar);
    // The load uses the options above, so caching follows Glide's automatic disk strategy for this
    // request.
    imageLoader.load(StringUtils.getImageUrl(path), options);
  }
}
