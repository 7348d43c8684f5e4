/*
 * Declares two repository contracts that share five methods: initDaoSubscriber, initDao, resetDao,
 * hentikanSubscriberDao and hentikanSubscriber. RepoMainMenu adds methods that save a
 * DbKataTerakhir or a DbRiwayat and load recent data. RepoRiwayatQuote adds methods that load,
 * delete one, or delete all DbRiwayat entries.
 */
package ixdalor.katamutiaras.databases;

import ixdalor.katamutiaras.databases.models.DbKataTerakhir;
import ixdalor.katamutiaras.databases.models.DbRiwayat;

public interface RepoContract {

    interface RepoMainMenu {
        void simpanDataRecent(DbKataTerakhir dbKataTerakhir);
        void ambilDataRecentInit();
        void ambilDataRecentRefresh();
        void initDaoSubscriber();
        void initDao();
        void resetDao();
        void hentikanSubscriberDao();
        void hentikanSubscriber();
        void simpanDataRiwayat(DbRiwayat dbRiwayat);
    }

    interface RepoRiwayatQuote {
        void ambilDataQuoteList();
        void hapusSemuaDataQuote();
        void hapusDataQuoteSatu(DbRiwayat dbRiwayat);
        void initDaoSubscriber();
        void initDao();
        void resetDao();
        void hentikanSubscriberDao();
        void hentikanSubscriber();
    }

}
