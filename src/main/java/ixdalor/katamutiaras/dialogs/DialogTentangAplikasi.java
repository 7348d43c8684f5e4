package ixdalor.katamutiaras.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import ixdalor.katamutiaras.R;

/**
 * About dialog shown from the main menu: the app's name with a short description, closed by OK.
 */
public class DialogTentangAplikasi extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        super.onCreateDialog(savedInstanceState);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.app_name)
                .setMessage(R.string.teks_isi_tentang)
                .setPositiveButton(R.string.teks_ok, null);

        return builder.create();
    }
}
