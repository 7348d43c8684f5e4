/*
 * Declares the main menu screen's view and presenter roles. The view shows a quote in a WebView or
 * an empty state, shows a refresh indicator and toasts, and opens the history page. The presenter
 * checks the connection, loads quotes from the internet or the recent-quote table, and saves
 * quotes to history.
 */
package ixdalor.katamutiaras.contractview;

import ixdalor.katamutiaras.databases.models.DbKataTerakhir;

public interface MainMenuContract {
    interface View {
        void initDataAwal();

        void initTampilan();

        void initListener();

        void ambilDataInternet();

        void ambilDatabaseDaoRecent();

        void setelDataQuoteWebview(DbKataTerakhir db);

        void setelTampilWebviewQuote();

        void simpanDataQuoteDbRiwayat();

        void setelTampilStatusKosong();

        void tampilDialogTentangAplikasi();

        void pindahHalamanRiwayat();

        void tampilPesanPeringatanToast(int idTeks);

        void tampilProsesDisegarkan(boolean segarkan);
    }

    interface Presenter {
        void initSubscriber();

        void restartSubscriber();

        void hentikanSubscriber();

        void cekKoneksiInternet();

        void ambilDatabaseDaoRecent();

        /**
         * This receives the DbKataTerakhir returned by a recent-quote query for checking.
         * cekHasilQueryDbRefresh does the same for the refresh path.
         */
        void cekHasilQueryDbRecent(DbKataTerakhir dbKataTerakhir);

        void simpanDataQuoteDbRecent();

        void setelTampilanQuoteInit();

        void ambilDataQuoteInternet();

        void susunDataQuoteWebView();

        void susunDataSimpanQuoteRiwayat();

        void simpanDataQuoteDbRiwayat();

        void setelTampilanQuote();

        void cekHasilAmbilDataQuote();

        void simpanQuoteRefresh();

        void cekHasilQueryDbRefresh(DbKataTerakhir dbKataTerakhir);

        void tampilPesanPeringatanToast(int idTeks);

        void tampilProsesDisegarkan(boolean segarkan);
    }
}
