/*
 * Opens one image full screen: the image path comes from the launching intent under
 * "IMAGE_PATH_KEY", is turned into a URL by StringUtils.getImageUrl, and is loaded through
 * ImageLoader into a PhotoView, with the ProgressBar also handed to the loader.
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

import app.util.StringUtils;

public class ImageViewerActivity extends DalveNoBaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_viewer);
    PhotoView photoView = findViewById(R.id.photo_view);
    ProgressBar progressBar = findViewById(R.id.progress);
    Bundle extras = getIntent().getExtras();
    String path = " ";
    if (extras != null) {
      // With a default given, getString returns a single space when the key is missing or null, so
      // path is never null here.
      path = extras.getString("IMAGE_PATH_KEY", " ");
    }
    // Any path that StringUtils.isEmpty reports as empty is also replaced by a single space.
    path = (!StringUtils.isEmpty(path)) ? path : " ";
    RequestOptions options = new RequestOptions().centerCrop().priority(Priority.HIGH);
    ImageLoader imageLoader = new ImageLoader(photoView, progressBar);
    imageLoader.load(StringUtils.getImageUrl(path), options);
  }
}
