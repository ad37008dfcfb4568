/*
 * Abstract data-binding base for a row showing an image beside a title and a subtitle. The two
 * strings go through abstract setters that accept null, while the image and root views are final
 * references fixed by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextLayoutBinding extends ViewDataBinding {
  protected String mTitle;

  protected String mSubtitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout root;

  protected ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);
}
