package ixdalor.katamutiaras;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import ixdalor.katamutiaras.contractview.MainMenuContract;
import ixdalor.katamutiaras.databases.repo.RepoMainMenu;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import io.reactivex.schedulers.Schedulers;

import quoteserver.QuoteServer;

/**
 * Shared by the screen tests: the quote server stand-in, started once with a copy of its data and
 * set as the app's server address, and a wait that runs the main looper while the app's
 * background threads work.
 */
public final class AppTestSupport {

    public static final File DATA_ASLI = new File("stubs/server/quotes.json");
    private static File sDataServer;

    private AppTestSupport() {
    }

    /** Starts the server on first use and puts its original data back. */
    public static File siapkanServer() throws Exception {
        if (sDataServer == null) {
            sDataServer = File.createTempFile("quotes", ".json");
            sDataServer.deleteOnExit();
            Files.copy(DATA_ASLI.toPath(), sDataServer.toPath(), StandardCopyOption.REPLACE_EXISTING);
            QuoteServer server = QuoteServer.start(0, sDataServer);
            System.setProperty("katamutiaras.alamat_server", "http://127.0.0.1:" + server.getPort());
        }
        Files.copy(DATA_ASLI.toPath(), sDataServer.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return sDataServer;
    }

    /** Runs the main looper, moving its clock on, until the condition holds or 10 s have passed. */
    public static void tunggu(Callable<Boolean> kondisi) throws Exception {
        long batas = System.currentTimeMillis() + 10_000;
        while (!kondisi.call()) {
            if (System.currentTimeMillis() > batas) {
                fail("condition not reached in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** A presenter that only writes the name of each call it gets into panggilan. */
    public static <T> T presenterPencatat(Class<T> jenis, List<String> panggilan) {
        return jenis.cast(Proxy.newProxyInstance(jenis.getClassLoader(), new Class<?>[] {jenis},
                (proxy, method, args) -> {
                    panggilan.add(method.getName());
                    return null;
                }));
    }

    /**
     * Runs the calls while the repositories' worker thread is held, so every step they queue
     * waits until all the calls are made.
     */
    public static void tahanWorker(Runnable panggilan) throws Exception {
        CountDownLatch lepas = new CountDownLatch(1);
        CountDownLatch tertahan = new CountDownLatch(1);
        Schedulers.single().scheduleDirect(() -> {
            tertahan.countDown();
            try {
                lepas.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        tertahan.await();
        try {
            panggilan.run();
        } finally {
            lepas.countDown();
        }
    }

    /** Saves rows through RepoMainMenu, as the main screen does, and waits for its answer. */
    public static void simpanLewatRepo(Context context, Consumer<RepoMainMenu> simpan)
            throws Exception {
        List<String> panggilan = new ArrayList<>();
        RepoMainMenu repo = new RepoMainMenu(
                presenterPencatat(MainMenuContract.Presenter.class, panggilan), context);
        repo.initDaoSubscriber();
        simpan.accept(repo);
        tunggu(() -> !panggilan.isEmpty());
        repo.hentikanSubscriberDao();
    }

    /** The rows of a query on the app's database, each column as text. */
    public static List<List<String>> bacaDb(Context context, String sql) {
        List<List<String>> baris = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                context.getDatabasePath(Konstans.NAMA_DB).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                List<String> kolom = new ArrayList<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    kolom.add(cursor.getString(i));
                }
                baris.add(kolom);
            }
        } finally {
            db.close();
        }
        return baris;
    }
}
