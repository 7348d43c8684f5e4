/*
 * Fills the activity's list and toolbar fields from a view tree when constructed, and sets them
 * back to null on unbind. A binding can be unbound only once.
 */
package ixdalor.katamutiaras.aktivitas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.katamutiaras.R;

/**
 * Binds RiwayatQuote's list and toolbar. Construction throws if either id is missing or has
 * another type.
 */
public class RiwayatQuote_ViewBinding implements Unbinder {
  private RiwayatQuote target;

  @UiThread
  public RiwayatQuote_ViewBinding(RiwayatQuote target) {
    // With no explicit source, the lookup runs over the window's decor view, so the activity's
    // content view must already be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RiwayatQuote_ViewBinding(RiwayatQuote target, View source) {
    this.target = target;

    // The quoted field name is only used in the exception message when the id is missing or of
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RiwayatQuote target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a second unbind hits the null check above and
    // throws instead of silently doing nothing.
    this.target = null;

    target.mRecyclerView = null;
    target.mToolbar = null;
  }
}
