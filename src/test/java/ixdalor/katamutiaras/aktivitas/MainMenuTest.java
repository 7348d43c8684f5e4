/*
 * Robolectric tests of the main screen against the local quote server. They cover the empty state,
 * the first fetch and its stored row, showing the stored quote first, and the refresh button with
 * its spinner. They also cover failures when offline or when the answer is empty, stopping
 * mid-fetch, saving to history, and the menu's navigation. A text listener counts each quote
 * shown, so tests wait for the nth quote. Stored results are checked by querying the database
 * tables directly.
 */
package ixdalor.katamutiaras.aktivitas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ixdalor.katamutiaras.AppTestSupport;
import ixdalor.katamutiaras.R;
import ixdalor.katamutiaras.contractview.MainMenuContract;
import ixdalor.katamutiaras.databases.models.DbKataTerakhir;
import ixdalor.katamutiaras.databases.models.DbRiwayat;
import ixdalor.katamutiaras.databases.repo.RepoMainMenu;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Includes the key column so a check can confirm that the recent quote is stored as the single
     * row with id 1.
     */
    private static final String SQL_RECENT = "SELECT _id, M_STRING_PENULIS_QUOTE_JUDUL, "
            + "M_STRING_KETERANGAN_QUOTE FROM DB_KATA_TERAKHIR";
    /**
     * Author and text only, because the tests compare history rows by content, not by id.
     */
    private static final String SQL_RIWAYAT = "SELECT M_STRING_PENULIS_QUOTE_JUDUL, "
            + "M_STRING_KETERANGAN_QUOTE FROM DB_RIWAYAT";

    /**
     * The temp file the server answers from; tests overwrite it to change what the next fetch
     * receives.
     */
    private File mDataServer;
    /** Author text of every quote the screen shows, in order. */
    private final List<String> mPenulisTampil = new ArrayList<>();
    private MainMenu mMainMenu;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the original data, since one test replaces the server's data with
        // an empty array.
        mDataServer = AppTestSupport.siapkanServer();
    }

    private void buka() {
        buka(Robolectric.buildActivity(MainMenu.class));
    }

    /**
     * The listener is attached after setup returns, so only author text set from this point on is
     * counted.
     */
    private void buka(ActivityController<MainMenu> controller) {
        mMainMenu = controller.setup().get();
        TextView penulis = mMainMenu.findViewById(R.id.teks_penulis_quote);
        penulis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the author text adds one entry, so the list's size counts the
                // quotes shown so far.
                mPenulisTampil.add(s.toString());
            }
        });
    }

    /**
     * Waits for at least jumlah quotes, not exactly that many, so an extra quote does not make the
     * wait fail.
     */
    private void tungguQuoteKe(int jumlah) throws Exception {
        AppTestSupport.tunggu(() -> mPenulisTampil.size() >= jumlah);
    }

    private String teks(int id) {
        return ((TextView) mMainMenu.findViewById(id)).getText().toString();
    }

    private boolean disegarkan() {
        return ((SwipeRefreshLayout) mMainMenu.findViewById(R.id.swipe_layout)).isRefreshing();
    }

    /** The server's quotes, author to text with the HTML tags taken out. */
    private static Map<String, String> quoteServer() throws Exception {
        Map<String, String> quotes = new HashMap<>();
        // Reads the original data rather than the server's temp file, so the expected quotes hold
        // even after a test empties that file.
        String data = new String(Files.readAllBytes(AppTestSupport.DATA_ASLI.toPath()), StandardCharsets.UTF_8);
        for (JsonElement post : new JsonParser().parse(data).getAsJsonArray()) {
            JsonObject objek = post.getAsJsonObject();
            // Keys are titles, which the screen shows as the author; tags are removed with a
            // regex, and a repeated title keeps the last post's text.
            quotes.put(objek.get("title").getAsString(),
                    objek.get("content").getAsString().replaceAll("<[^>]+>", ""));
        }
        return quotes;
    }

    private static String tanpaSpasi(String teks) {
        // The stripped raw HTML and the text the screen shows can differ in spacing, so both sides
        // are compared with all whitespace removed.
        return teks.replaceAll("\\s+", "");
    }

    /** Asserts the shown quote is one of the server's, stripped of HTML, and stored as row 1. */
    private void assertQuoteServerTampilDanTersimpan() throws Exception {
        String penulis = teks(R.id.teks_penulis_quote);
        String isi = teks(R.id.teks_isi_quote);
        // The author is shown as "- name -"; cutting two characters from each end turns "- Seneca
        // -" into "Seneca", and the next line rebuilds the full string to check the wrapping.
        String nama = penulis.substring(2, penulis.length() - 2);
        assertEquals("- " + nama + " -", penulis);
        Map<String, String> quotes = quoteServer();
        assertTrue(penulis, quotes.containsKey(nama));
        assertFalse(isi, isi.contains("<"));
        assertEquals(tanpaSpasi(quotes.get(nama)), tanpaSpasi(isi));
        // The recent table must hold exactly one row, with id 1 and the shown author and text.
        assertEquals(Arrays.asList(Arrays.asList("1", nama, isi)),
                AppTestSupport.bacaDb(mMainMenu, SQL_RECENT));
    }

    @Test
    public void firstStartShowsEmptyStateThenFetchesStoresAndShowsAQuote() throws Exception {
        buka();
        // Before any quote arrives, only the empty-state layout is visible.
        assertEquals(View.VISIBLE, mMainMenu.findViewById(R.id.layout_quote_kosong).getVisibility());
        assertEquals(View.GONE, mMainMenu.findViewById(R.id.layout_quote_ada).getVisibility());

        tungguQuoteKe(1);

        assertEquals(View.VISIBLE, mMainMenu.findViewById(R.id.layout_quote_ada).getVisibility());
        assertEquals(View.GONE, mMainMenu.findViewById(R.id.layout_quote_kosong).getVisibility());
        assertQuoteServerTampilDanTersimpan();
    }

    @Test
    public void laterStartShowsStoredQuoteFirstThenAFreshOne() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The stored quote gets id 1 and is saved through the repository before the screen opens,
        // so it is already there when the screen starts.
        DbKataTerakhir tersimpan = new DbKataTerakhir(1, "7", "Penulis Lama", "Quote lama", "link", "");
        AppTestSupport.simpanLewatRepo(context, repo -> repo.simpanDataRecent(tersimpan));

        buka();
        tungguQuoteKe(2);

        // The first text shown is the stored quote; the fresh quote from the server then replaces
        // it as the second entry.
        assertEquals("- Penulis Lama -", mPenulisTampil.get(0));
        assertQuoteServerTampilDanTersimpan();
    }

    @Test
    public void refreshButtonFetchesAndShowsAnotherQuote() throws Exception {
        buka();
        tungguQuoteKe(1);

        mMainMenu.findViewById(R.id.tombol_refresh_quote).performClick();
        // The spinner must be on right after the click, before any background work has run.
        assertTrue(disegarkan());
        tungguQuoteKe(2);

        // The spinner is off again once the new quote has been shown.
        assertFalse(disegarkan());
        assertQuoteServerTampilDanTersimpan();
    }

    @Test
    public void refreshWithoutNetworkOrWithAnEmptyAnswerShowsItsToastAndStops() throws Exception {
        buka();
        tungguQuoteKe(1);
        String isi = teks(R.id.teks_isi_quote);
        ConnectivityManager connectivityManager =
                (ConnectivityManager) mMainMenu.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo tersambung = connectivityManager.getActiveNetworkInfo();

        // With no active network the connectivity check fails, so the toast appears at once and
        // the spinner never starts.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        mMainMenu.findViewById(R.id.tombol_refresh_quote).performClick();
        assertEquals(mMainMenu.getString(R.string.toast_gagal_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(disegarkan());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time later, still only the first quote has been shown, so no fetch
        // ran.
        assertEquals(1, mPenulisTampil.size());

        shadowOf(connectivityManager).setActiveNetworkInfo(tersambung);
        // The network is restored, but the server now answers an empty array, which must end with
        // the failure toast and keep the old text.
        Files.write(mDataServer.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        mMainMenu.findViewById(R.id.tombol_refresh_quote).performClick();
        assertTrue(disegarkan());
        AppTestSupport.tunggu(() -> !disegarkan());
        assertEquals(mMainMenu.getString(R.string.toast_gagal_datarecent), ShadowToast.getTextOfLatestToast());
        assertEquals(isi, teks(R.id.teks_isi_quote));

        // After a failure the next refresh works again.
        AppTestSupport.siapkanServer();
        // Restoring the server data shows that a failed refresh does not block the next one.
        mMainMenu.findViewById(R.id.tombol_refresh_quote).performClick();
        tungguQuoteKe(2);
        assertQuoteServerTampilDanTersimpan();
    }

    @Test
    public void leavingDuringAFetchLeavesRefreshWorkingOnReturn() throws Exception {
        ActivityController<MainMenu> controller = Robolectric.buildActivity(MainMenu.class);
        buka(controller);
        tungguQuoteKe(1);

        // Stopping disposes the fetch in flight; what it blocked must be free again on return.
        mMainMenu.findViewById(R.id.tombol_refresh_quote).performClick();
        // The screen stops while the refresh is still in flight, and real time passes with the
        // looper running before it returns.
        controller.pause().stop();
        long kembali = System.currentTimeMillis() + 500;
        AppTestSupport.tunggu(() -> System.currentTimeMillis() > kembali);
        controller.restart().resume();

        // After returning, a new refresh must still fetch and show a quote.
        mMainMenu.findViewById(R.id.tombol_refresh_quote).performClick();
        tungguQuoteKe(2);
        assertQuoteServerTampilDanTersimpan();
    }

    @Test
    public void menuSimpanCopiesTheShownQuoteIntoHistory() throws Exception {
        buka();
        tungguQuoteKe(1);

        // Saving copies the shown quote into history; the success toast marks the end of the
        // background write.
        shadowOf(mMainMenu).clickMenuItem(R.id.menu_simpan);
        String sukses = mMainMenu.getString(R.string.toast_sukses_simpan_riwayat);
        AppTestSupport.tunggu(() -> sukses.equals(ShadowToast.getTextOfLatestToast()));

        String penulis = teks(R.id.teks_penulis_quote);
        // History then holds one row, whose author and text match the screen without the dash
        // wrapping.
        assertEquals(Arrays.asList(Arrays.asList(penulis.substring(2, penulis.length() - 2),
                teks(R.id.teks_isi_quote))), AppTestSupport.bacaDb(mMainMenu, SQL_RIWAYAT));
    }

    @Test
    public void savesQueuedBeforeTheWorkerRunsEachStoreTheirOwnRow() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<String> panggilan = new ArrayList<>();
        // The repository is driven directly with a presenter that only records calls, so the test
        // can count the answers.
        RepoMainMenu repo = new RepoMainMenu(
                AppTestSupport.presenterPencatat(MainMenuContract.Presenter.class, panggilan), context);
        repo.initDaoSubscriber();

        // All four saves are queued while the worker is held, so none runs before the last is
        // made. Each must still store its own row.
        AppTestSupport.tahanWorker(() -> {
            repo.simpanDataRiwayat(new DbRiwayat(null, "1", "Seneca", "Quote satu", "", ""));
            repo.simpanDataRiwayat(new DbRiwayat(null, "2", "Confucius", "Quote dua", "", ""));
            repo.simpanDataRecent(new DbKataTerakhir(1L, "1", "Seneca", "Quote satu", "", ""));
            repo.simpanDataRecent(new DbKataTerakhir(2L, "2", "Confucius", "Quote dua", "", ""));
        });
        // Each save answers the presenter once, so four recorded calls mean every save has
        // finished.
        AppTestSupport.tunggu(() -> panggilan.size() == 4);
        repo.hentikanSubscriberDao();

        // Ordering by author gives a fixed expected order for the two history rows, whatever order
        // they were inserted in.
        assertEquals(Arrays.asList(Arrays.asList("Confucius", "Quote dua"), Arrays.asList("Seneca", "Quote satu")),
                AppTestSupport.bacaDb(context, SQL_RIWAYAT + " ORDER BY M_STRING_PENULIS_QUOTE_JUDUL"));
        // Recent rows with ids 1 and 2 must both exist with their own data.
        assertEquals(Arrays.asList(Arrays.asList("1", "Seneca", "Quote satu"), Arrays.asList("2", "Confucius", "Quote dua")),
                AppTestSupport.bacaDb(context, SQL_RECENT + " ORDER BY _id"));
    }

    @Test
    public void menuSimpanDoesNothingWhileAFetchRuns() throws Exception {
        buka();
        tungguQuoteKe(1);
        // The toast count before the refresh is the baseline that saving during a fetch must not
        // change.
        int jumlahToast = ShadowToast.shownToastCount();

        mMainMenu.findViewById(R.id.tombol_refresh_quote).performClick();
        // Saving is triggered while the fetch is still running.
        shadowOf(mMainMenu).clickMenuItem(R.id.menu_simpan);
        tungguQuoteKe(2);
        // Extra looper time lets any late save finish before the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(jumlahToast, ShadowToast.shownToastCount());
        // Neither a toast nor a history row may result from the save made during the fetch.
        assertEquals(0, AppTestSupport.bacaDb(mMainMenu, SQL_RIWAYAT).size());
    }

    @Test
    public void menuRiwayatOpensHistoryAndMenuTentangShowsTheAboutDialog() throws Exception {
        buka();

        shadowOf(mMainMenu).clickMenuItem(R.id.menu_riwayat);
        assertEquals(RiwayatQuote.class.getName(),
                shadowOf(mMainMenu).getNextStartedActivity().getComponent().getClassName());

        shadowOf(mMainMenu).clickMenuItem(R.id.menu_tentangapl);
        // Idling the looper lets the fragment transaction commit, so the dialog can be found by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tentang = (DialogFragment)
                mMainMenu.getSupportFragmentManager().findFragmentByTag("TENTANG_APLIKASI");
        assertTrue(tentang.getDialog().isShowing());
    }
}
