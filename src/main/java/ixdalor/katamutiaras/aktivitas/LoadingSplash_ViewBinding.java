/*
 * Binds LoadingSplash's splash ImageView. The constructor looks up gambar_splash in the given
 * root, or in the window's decor view, and assigns it to the activity field, failing if the view
 * is missing or of another type; unbind drops the reference.
 */
package ixdalor.katamutiaras.aktivitas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.katamutiaras.R;

public class LoadingSplash_ViewBinding implements Unbinder {
  private LoadingSplash target;

  @UiThread
  public LoadingSplash_ViewBinding(LoadingSplash target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingSplash_ViewBinding(LoadingSplash target, View source) {
    this.target = target;

    target.mImageViewSplash = Utils.findRequiredViewAsType(source, R.id.gambar_splash, "field 'mImageViewSplash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingSplash target = this.target;
    // A second unbind fails here because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewSplash = null;
  }
}
