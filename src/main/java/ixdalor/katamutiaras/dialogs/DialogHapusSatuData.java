/*
 * Asks for confirmation before deleting one history entry. OK calls hapusDataQuoteSatu on the
 * hosting RiwayatQuote activity, and Cancel dismisses the dialog. onCreateDialog first builds the
 * listeners, then casts the activity, then builds a support AlertDialog with the message and both
 * buttons.
 */
package ixdalor.katamutiaras.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.WindowManager;

import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.aktivitas.RiwayatQuote;

public class DialogHapusSatuData extends DialogFragment {

    private RiwayatQuote mRiwayatQuote;
    private DialogInterface.OnClickListener mOnClickListenerOK;
    private DialogInterface.OnClickListener mOnClickListenerBatal;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        // This must run before the builder calls, because setPositiveButton and setNegativeButton
        // take the listener field values as they are at that moment.
        inisialisasiListener();
        // The cast happens before any click can arrive, so the OK listener can use mRiwayatQuote.
        // Hosting this dialog in another activity throws ClassCastException here.
        mRiwayatQuote = (RiwayatQuote) getActivity();
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.teks_hapus_satu_riwayat)
                .setPositiveButton(R.string.teks_ok, mOnClickListenerOK)
                .setNegativeButton(R.string.teks_batal, mOnClickListenerBatal);
        Dialog dialogs = builder.create();

        try{
            // Asks the window to keep the soft keyboard hidden. A null window or any other failure
            // is printed, and the dialog is still returned.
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
                // Only the deletion is requested here, because AlertDialog buttons close the
                // dialog by themselves after the click.
                mRiwayatQuote.hapusDataQuoteSatu();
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
