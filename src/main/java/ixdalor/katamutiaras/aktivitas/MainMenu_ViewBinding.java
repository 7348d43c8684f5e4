/*
 * Binds MainMenu's seven annotated views. The constructor looks up each id in the given root, or
 * in the window's decor view, and assigns it to the matching activity field, failing fast when a
 * view is missing or has the wrong type. unbind nulls all seven fields and the stored target, so
 * it can run only once per binding.
 */
package ixdalor.katamutiaras.aktivitas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.katamutiaras.R;

public class MainMenu_ViewBinding implements Unbinder {
  private MainMenu target;

  @UiThread
  public MainMenu_ViewBinding(MainMenu target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMenu_ViewBinding(MainMenu target, View source) {
    this.target = target;

    // Every lookup must succeed, so the layout set in onCreate has to contain each of these ids
    // before ButterKnife.bind is called.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLinearLayoutQuoteAda = Utils.findRequiredViewAsType(source, R.id.layout_quote_ada, "field 'mLinearLayoutQuoteAda'", LinearLayout.class);
    target.mTextViewKataMutiara = Utils.findRequiredViewAsType(source, R.id.teks_isi_quote, "field 'mTextViewKataMutiara'", TextView.class);
    target.mTextViewPenulis = Utils.findRequiredViewAsType(source, R.id.teks_penulis_quote, "field 'mTextViewPenulis'", TextView.class);
    target.mButtonSegarkan = Utils.findRequiredViewAsType(source, R.id.tombol_refresh_quote, "field 'mButtonSegarkan'", Button.class);
    target.mLinearLayoutQuoteKosong = Utils.findRequiredViewAsType(source, R.id.layout_quote_kosong, "field 'mLinearLayoutQuoteKosong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMenu target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mLinearLayoutQuoteAda = null;
    target.mTextViewKataMutiara = null;
    target.mTextViewPenulis = null;
    target.mButtonSegarkan = null;
    target.mLinearLayoutQuoteKosong = null;
  }
}
