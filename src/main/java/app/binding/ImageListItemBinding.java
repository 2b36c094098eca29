/*
 * Inflates the image-list item layout used in the slideshow and returns typed references to its
 * preview image, stroke background and count text. inflate first inflates the layout and attaches
 * it if asked. It then looks up the three children in a fixed order, and a missing child raises
 * NullPointerException naming its resource. getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldarex.video.photoslideshow.videomaker.R;

public final class ImageListItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imagePreview;

  @NonNull
  public final View strokeBg;

  @NonNull
  public final TextView textCount;

  public ImageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imagePreview, @NonNull View strokeBg,
      @NonNull TextView textCount) {
    this.rootView = rootView;
    this.imagePreview = imagePreview;
    this.strokeBg = strokeBg;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply the root's layout params, while
    // attaching is left to the step below so it happens at most once.
    View root = inflater.inflate(R.layout.item_image_list_in_slide_show, parent, false);
    // parent is not checked, so when attachToParent is true a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // id is updated before each lookup, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.imagePreview;
      AppCompatImageView imagePreview = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.strokeBg;
      View strokeBg = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (strokeBg == null) {
        break missingId;
      }

      id = R.id.textCount;
      TextView textCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
      if (textCount == null) {
        break missingId;
      }

      // The inflated root is cast to ConstraintLayout, so the layout's top element must be one or
      // this throws ClassCastException.
      return new ImageListItemBinding((ConstraintLayout) root, imagePreview, strokeBg,
          textCount);
    }
    // The numeric ID is turned into its resource name so the exception says which view is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
