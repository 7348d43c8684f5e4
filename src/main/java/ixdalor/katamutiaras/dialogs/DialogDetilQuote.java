/*
 * Shows one quote's author and text in a bottom sheet and passes its actions to the hosting
 * RiwayatQuote activity. onCreateView inflates the layout, binds the views and casts the activity.
 * onViewCreated then builds the listeners, reads the arguments and fills the views, in that order.
 * The share button calls susunBagikanData on the activity, the delete menu item calls
 * tampilDialogHapus1 and then closes the sheet, and the close item only closes it. The view
 * bindings are released in onDestroyView.
 */
package ixdalor.katamutiaras.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ixdalor.katamutiaras.Konstans;
import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.aktivitas.RiwayatQuote;

public class DialogDetilQuote extends BottomSheetDialogFragment {

    /**
     * Bound by ButterKnife in onCreateView, so these views can be used only between that call and
     * unbind in onDestroyView.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tombol_bagikan) Button mButtonBagikan;
    @BindView(R.id.teks_penulis_quote) TextView mTextViewPenulis;
    @BindView(R.id.teks_isi_quote) TextView mTextViewIsi;

    private Unbinder mUnbinder;

    /**
     * Both start as empty strings, and initDataAwal replaces them before initTampilan copies them
     * into the text views.
     */
    private String mStringPenulisQuote = "";
    private String mStringIsiQuote = "";

    private Bundle mBundle;
    private RiwayatQuote mRiwayatQuote;

    private View.OnClickListener mOnClickListenerTombol;
    private Toolbar.OnMenuItemClickListener mOnMenuItemClickListener;

    /**
     * The framework recreates fragments through this empty public constructor, so the quote
     * reaches the sheet through its arguments bundle and not through constructor parameters.
     */
    public DialogDetilQuote(){
        //kosong
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_detil_quote,container,false);
        mUnbinder = ButterKnife.bind(this,view);
        // The cast throws ClassCastException if the sheet is shown from any activity other than
        // RiwayatQuote.
        mRiwayatQuote = (RiwayatQuote) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: initListener runs before initTampilan so the listeners are non-null
        // when they are attached. initDataAwal runs before initTampilan so the text views get the
        // argument values and not the empty defaults.
        initListener();
        initDataAwal();
        initTampilan();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings so the view references are not kept after the view is
        // destroyed.
        mUnbinder.unbind();
    }

    private void initDataAwal(){
        // The arguments must be set before the sheet is shown, because the next line reads from
        // this bundle without a null check.
        mBundle = getArguments();
        // Wraps the author in dashes, so "Anon" becomes "- Anon -". A missing key gives null from
        // getString, and concatenation turns that into "- null -".
        mStringPenulisQuote = "- "+mBundle.getString(Konstans.TAG_INTENT_PENULIS)+" -";
        mStringIsiQuote = mBundle.getString(Konstans.TAG_INTENT_KETERANGAN);
    }

    private void initTampilan(){
        mToolbar.setTitle(R.string.teks_judul_detilquote);
        mToolbar.inflateMenu(R.menu.menu_detailquote);
        mToolbar.setOnMenuItemClickListener(mOnMenuItemClickListener);
        mButtonBagikan.setOnClickListener(mOnClickListenerTombol);
        mTextViewPenulis.setText(mStringPenulisQuote);
        mTextViewIsi.setText(mStringIsiQuote);
    }

    private void initListener(){

        mOnClickListenerTombol = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener switches on the view id and only handles tombol_bagikan. Any other
                // id falls through and is ignored.
                int id = v.getId();
                switch (id){
                    case R.id.tombol_bagikan:
                        try{
                            // Any exception from the activity's share routine is caught and
                            // printed, so a failure leaves the sheet open with no message to the
                            // user.
                            mRiwayatQuote.susunBagikanData();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    break;
                }
            }
        };

        mOnMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // Becomes true only for the two handled items, which tells the toolbar the click
                // was consumed. Any other item returns false.
                boolean sistemKembalian = false;
                int id = item.getItemId();
                switch (id){

                    //menu hapus
                    case R.id.menu_hapus_quote:
                        sistemKembalian = true;
                        try{
                            // The activity's delete dialog is requested before this sheet is
                            // dismissed. If tampilDialogHapus1 throws, the dismiss is skipped and
                            // the sheet stays open.
                            mRiwayatQuote.tampilDialogHapus1();
                            getDialog().dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    break;

                    //menu tutup
                    case R.id.menu_tutup:
                        sistemKembalian = true;
                        try{
                            getDialog().dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    break;


                }
                return sistemKembalian;
            }
        };
    }


}
