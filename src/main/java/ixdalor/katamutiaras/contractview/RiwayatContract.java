/*
 * Pairs the view and presenter of the quote history screen. RiwayatQuote implements View and
 * forwards deletions and sharing to the presenter, passing the selected DbRiwayat. The presenter
 * replies through setelTampilanList, setelTampilanDataBagikan and tampilPesanPeringatan.
 */
package ixdalor.katamutiaras.contractview;

import ixdalor.katamutiaras.databases.models.DbRiwayat;

import java.util.List;

public interface RiwayatContract {
    interface View {
        void initDataAwal();

        void initTampilan();

        void initListener();

        void ambilDataQuote();

        void setelTampilanList(List<DbRiwayat> list);

        void hapusDataQuoteSatu();

        void hapusSemuaDataQuote();

        void susunBagikanData();

        void setelTampilanDataBagikan(String kataBagikan);

        void tampilPesanPeringatan(int idPesan);

        void tampilDialogDetil();

        void tampilDialogHapus1();

        void tampilDialogHapusSemua();
    }

    interface Presenter {
        void initSubscriber();

        void hentikanSubscriber();

        void ambilDataQuote();

        void setelTampilanList(List<DbRiwayat> list);

        /**
         * These take the entry to act on, while hapusSemuaDataQuote takes none because it clears
         * everything.
         */
        void susunBagikanData(DbRiwayat dbRiwayat);

        /**
         * This takes no argument, unlike the view's version, which receives the finished share
         * text.
         */
        void setelTampilanDataBagikan();

        void tampilPesanPeringatan(int idPesan);

        void hapusDataQuoteSatu(DbRiwayat dbRiwayat);

        void hapusSemuaDataQuote();
    }
}
