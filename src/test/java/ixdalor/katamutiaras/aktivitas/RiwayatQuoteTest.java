/*
 * Robolectric tests of the history screen. The list shows one empty row, or a header followed by
 * quotes sorted by author, and the delete-all item appears only when there are quotes. The tests
 * also open a row's detail sheet, share from it, delete one quote or all with confirm dialogs,
 * queue two deletes at once, and close with the up arrow. Rows are saved through the main screen's
 * repository, and results are read from both the RecyclerView and the table.
 */
package ixdalor.katamutiaras.aktivitas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import ixdalor.katamutiaras.AppTestSupport;
import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.contractview.RiwayatContract;
import ixdalor.katamutiaras.databases.models.DbKataTerakhir;
import ixdalor.katamutiaras.databases.models.DbRiwayat;
import ixdalor.katamutiaras.databases.repo.RepoRiwayat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RiwayatQuoteTest {

    /**
     * Ordering by author makes table checks independent of insertion order.
     */
    private static final String SQL_RIWAYAT = "SELECT M_STRING_PENULIS_QUOTE_JUDUL FROM DB_RIWAYAT "
            + "ORDER BY M_STRING_PENULIS_QUOTE_JUDUL";

    private ActivityController<RiwayatQuote> mController;
    private RiwayatQuote mRiwayat;

    /**
     * The quote text and link are built from the author, so assertions can derive every expected
     * value from the author alone. The object passed to the repository is returned so tests can
     * hand it to a delete.
     */
    private static DbRiwayat simpan(String penulis) throws Exception {
        DbRiwayat dbRiwayat = new DbRiwayat(null, "1", penulis, "Quote dari " + penulis,
                "https://contoh.test/" + penulis, "");
        AppTestSupport.simpanLewatRepo(RuntimeEnvironment.getApplication(),
                repo -> repo.simpanDataRiwayat(dbRiwayat));
        return dbRiwayat;
    }

    private void buka() {
        mController = Robolectric.buildActivity(RiwayatQuote.class).setup();
        mRiwayat = mController.get();
    }

    /** The rows on screen from the top: header and empty rows by their text, quotes as author|text. */
    private List<String> barisTampil() {
        RecyclerView recyclerView = mRiwayat.findViewById(R.id.recycler_list);
        List<View> anak = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            anak.add(recyclerView.getChildAt(i));
        }
        // Children are sorted by their top edge because their index need not match their order on
        // screen.
        anak.sort(Comparator.comparingInt(View::getTop));
        List<String> baris = new ArrayList<>();
        for (View view : anak) {
            // Header and empty rows are bare TextViews; quote rows are containers holding an
            // author text and a quote text.
            if (view instanceof TextView) {
                baris.add(((TextView) view).getText().toString());
            } else {
                baris.add(((TextView) view.findViewById(R.id.teks_penulis_quote)).getText() + "|"
                        + ((TextView) view.findViewById(R.id.teks_isi_quote)).getText());
            }
        }
        return baris;
    }

    /**
     * No authors means only the empty-row text is expected; otherwise the header comes first, then
     * one row per author. The wait ends once the screen matches, then delete-all visibility is
     * checked against whether the list is empty.
     */
    private void assertDaftar(String... penulis) throws Exception {
        List<String> harapan = new ArrayList<>();
        if (penulis.length == 0) {
            harapan.add(mRiwayat.getString(R.string.teks_riwayat_kosong));
        } else {
            harapan.add(mRiwayat.getString(R.string.teks_header_riwayat));
            for (String nama : penulis) {
                harapan.add(nama + "|Quote dari " + nama);
            }
        }
        AppTestSupport.tunggu(() -> harapan.equals(barisTampil()));
        Toolbar toolbar = mRiwayat.findViewById(R.id.toolbar);
        assertEquals(penulis.length > 0, toolbar.getMenu().findItem(R.id.menu_hapus_semua).isVisible());
    }

    /**
     * Only laid-out rows are searched; an author not currently on screen makes this throw.
     */
    private View barisPenulis(String penulis) {
        RecyclerView recyclerView = mRiwayat.findViewById(R.id.recycler_list);
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            TextView teks = recyclerView.getChildAt(i).findViewById(R.id.teks_penulis_quote);
            if (teks != null && penulis.contentEquals(teks.getText())) {
                return recyclerView.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + penulis);
    }

    /**
     * Waits until the fragment with this tag exists and its dialog is showing, then looks the
     * fragment up again to return it.
     */
    private DialogFragment dialog(String tag) throws Exception {
        AppTestSupport.tunggu(() -> {
            DialogFragment fragment = (DialogFragment) mRiwayat.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing();
        });
        return (DialogFragment) mRiwayat.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private DialogFragment bukaDetil(String penulis) throws Exception {
        barisPenulis(penulis).performClick();
        return dialog("DIALOG_DETIL_QUOTE");
    }

    /**
     * Presses one button of the alert, then waits until the fragment has been removed, so the next
     * step sees the dialog closed.
     */
    private static void klik(DialogFragment fragment, int tombol) throws Exception {
        ((AlertDialog) fragment.getDialog()).getButton(tombol).performClick();
        AppTestSupport.tunggu(() -> !fragment.isAdded());
    }

    private List<List<String>> tabelRiwayat() {
        return AppTestSupport.bacaDb(mRiwayat, SQL_RIWAYAT);
    }

    @Test
    public void listShowsTheEmptyRowThenHeaderAndRowsSortedByAuthorAfterAReload() throws Exception {
        buka();
        assertDaftar();

        // Three rows are saved while the screen is stopped; restarting must reload the list and
        // show all three sorted.
        mController.pause().stop();
        simpan("Seneca");
        simpan("Confucius");
        simpan("Lao Tzu");
        mController.restart().resume();

        assertDaftar("Confucius", "Lao Tzu", "Seneca");
    }

    @Test
    public void tappingARowOpensItsDetailSheetAndTutupClosesIt() throws Exception {
        simpan("Seneca");
        simpan("Confucius");
        buka();
        assertDaftar("Confucius", "Seneca");

        // Tapping a row opens that quote's detail sheet, with the author wrapped in dashes.
        DialogFragment detil = bukaDetil("Seneca");
        View view = detil.getView();
        assertEquals("- Seneca -", ((TextView) view.findViewById(R.id.teks_penulis_quote)).getText().toString());
        assertEquals("Quote dari Seneca", ((TextView) view.findViewById(R.id.teks_isi_quote)).getText().toString());

        ((Toolbar) view.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_tutup, 0);
        AppTestSupport.tunggu(() -> !detil.isAdded());
    }

    @Test
    public void shareButtonOpensAChooserWithQuoteAuthorAndLink() throws Exception {
        simpan("Seneca");
        buka();
        assertDaftar("Seneca");

        bukaDetil("Seneca").getView().findViewById(R.id.tombol_bagikan).performClick();
        AppTestSupport.tunggu(() -> shadowOf(mRiwayat).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(mRiwayat).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent bagikan = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, bagikan.getAction());
        // The shared text is the quote, then the author, then the link, each followed by one blank
        // line.
        assertEquals("Quote dari Seneca\n\nSeneca\n\nhttps://contoh.test/Seneca\n\n",
                bagikan.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteOneAsksThenOkDeletesThatRowAndBatalKeepsIt() throws Exception {
        simpan("Seneca");
        simpan("Confucius");
        buka();
        assertDaftar("Confucius", "Seneca");

        ((Toolbar) bukaDetil("Seneca").getView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_hapus_quote, 0);
        // Cancel closes the confirm dialog and leaves both rows in the table.
        klik(dialog("DIALOG_HAPUS_SATU"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, tabelRiwayat().size());

        ((Toolbar) bukaDetil("Seneca").getView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_hapus_quote, 0);
        // OK deletes only the shown quote, refreshes the list and shows its toast.
        klik(dialog("DIALOG_HAPUS_SATU"), DialogInterface.BUTTON_POSITIVE);

        assertDaftar("Confucius");
        assertEquals(mRiwayat.getString(R.string.toast_ok_hapus1), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(Arrays.asList("Confucius")), tabelRiwayat());
    }

    @Test
    public void twoDeletesQueuedBeforeTheWorkerRunsRemoveBothRows() throws Exception {
        DbRiwayat seneca = simpan("Seneca");
        DbRiwayat confucius = simpan("Confucius");
        simpan("Lao Tzu");
        List<String> panggilan = new ArrayList<>();
        // The repository is driven directly with a recording presenter, apart from any screen.
        RepoRiwayat repo = new RepoRiwayat(RuntimeEnvironment.getApplication(),
                AppTestSupport.presenterPencatat(RiwayatContract.Presenter.class, panggilan));
        repo.initDaoSubscriber();

        // Both deletes are queued while the worker is held; each must remove its own row.
        AppTestSupport.tahanWorker(() -> {
            repo.hapusDataQuoteSatu(seneca);
            repo.hapusDataQuoteSatu(confucius);
        });
        // Each delete asks the presenter to redraw the list once, so two such calls mean both have
        // finished.
        AppTestSupport.tunggu(() -> Collections.frequency(panggilan, "setelTampilanList") == 2);
        repo.hentikanSubscriberDao();

        assertEquals(Arrays.asList(Arrays.asList("Lao Tzu")),
                AppTestSupport.bacaDb(RuntimeEnvironment.getApplication(), SQL_RIWAYAT));
    }

    @Test
    public void deleteAllAsksThenOkEmptiesHistoryKeepingTheRecentQuoteAndBatalKeepsIt() throws Exception {
        simpan("Seneca");
        simpan("Confucius");
        // A recent quote is stored first so the test can show that deleting all history leaves the
        // recent table alone.
        DbKataTerakhir recent = new DbKataTerakhir(1, "7", "Aristotle", "Well begun is half done.", "", "");
        AppTestSupport.simpanLewatRepo(RuntimeEnvironment.getApplication(),
                repo -> repo.simpanDataRecent(recent));
        buka();
        assertDaftar("Confucius", "Seneca");

        shadowOf(mRiwayat).clickMenuItem(R.id.menu_hapus_semua);
        // Cancelling delete-all keeps both history rows.
        klik(dialog("DIALOG_HAPUSALL"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, tabelRiwayat().size());

        shadowOf(mRiwayat).clickMenuItem(R.id.menu_hapus_semua);
        klik(dialog("DIALOG_HAPUSALL"), DialogInterface.BUTTON_POSITIVE);

        assertDaftar();
        assertEquals(mRiwayat.getString(R.string.toast_ok_hapussemua), ShadowToast.getTextOfLatestToast());
        assertTrue(tabelRiwayat().isEmpty());
        // The recent-quote row survives deleting all history.
        assertEquals(1, AppTestSupport.bacaDb(mRiwayat, "SELECT _id FROM DB_KATA_TERAKHIR").size());
    }

    @Test
    public void upArrowClosesTheScreen() {
        buka();
        Toolbar toolbar = mRiwayat.findViewById(R.id.toolbar);
        // The up arrow is the toolbar's ImageButton child, so every ImageButton child is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(mRiwayat.isFinishing());
    }
}
