/*
 * Fills the detail sheet's toolbar, share button and two text fields from the view passed in, and
 * sets them to null on unbind. There is no decor-view constructor, so the caller must pass the
 * root it inflated. A second unbind throws.
 */
package ixdalor.katamutiaras.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixdalor.katamutiaras.R;

/**
 * Binds the detail sheet's views in the view that onCreateView inflates.
 */
public class DialogDetilQuote_ViewBinding implements Unbinder {
  private DialogDetilQuote target;

  @UiThread
  public DialogDetilQuote_ViewBinding(DialogDetilQuote target, View source) {
    this.target = target;

    // Lookups run in order, and each throws if its id is missing or has another type; fields bound
    // before the failing one stay set.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mButtonBagikan = Utils.findRequiredViewAsType(source, R.id.tombol_bagikan, "field 'mButtonBagikan'", Button.class);
    target.mTextViewPenulis = Utils.findRequiredViewAsType(source, R.id.teks_penulis_quote, "field 'mTextViewPenulis'", TextView.class);
    target.mTextViewIsi = Utils.findRequiredViewAsType(source, R.id.teks_isi_quote, "field 'mTextViewIsi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogDetilQuote target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a repeated unbind fail at the null check rather than clear
    // fields twice.
    this.target = null;

    target.mToolbar = null;
    target.mButtonBagikan = null;
    target.mTextViewPenulis = null;
    target.mTextViewIsi = null;
  }
}
