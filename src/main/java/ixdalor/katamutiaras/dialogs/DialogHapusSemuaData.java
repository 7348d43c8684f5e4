/*
 * Asks for confirmation before clearing all history. OK calls hapusSemuaDataQuote on the hosting
 * RiwayatQuote activity and then dismisses the dialog, and Cancel only dismisses it. The listeners
 * are created before the builder receives them, and the activity is cast before any button can be
 * pressed.
 */
package ixdalor.katamutiaras.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.WindowManager;

import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.aktivitas.RiwayatQuote;

public class DialogHapusSemuaData extends DialogFragment {

    private RiwayatQuote mRiwayatQuote;
    private DialogInterface.OnClickListener mOnClickListenerOK;
    private DialogInterface.OnClickListener mOnClickListenerBatal;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        // This must precede the builder calls, otherwise null listeners would be handed to
        // setPositiveButton and setNegativeButton.
        inisialisasiListener();
        mRiwayatQuote = (RiwayatQuote) getActivity();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.teks_hapus_semua_riwayat)
                .setPositiveButton(R.string.teks_ok, mOnClickListenerOK)
                .setNegativeButton(R.string.teks_batal, mOnClickListenerBatal);
        Dialog dialogs = builder.create();

        try{
            // If setting the soft-input mode fails, for example because the window is null, the
            // error is printed and the dialog is still shown.
            dialogs.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }catch (Exception e){
            e.printStackTrace();
        }

        return dialogs;

    }


    private void inisialisasiListener(){

        mOnClickListenerOK = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The deletion runs first and is not inside the try block. If it throws, the
                // exception leaves the listener and the dismiss below is never reached.
                mRiwayatQuote.hapusSemuaDataQuote();
                try{
                    // getDialog can return null once the fragment is detached, and the catch keeps
                    // that case from crashing the click.
                    getDialog().dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };

        mOnClickListenerBatal = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    getDialog().dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        };
    }
}
