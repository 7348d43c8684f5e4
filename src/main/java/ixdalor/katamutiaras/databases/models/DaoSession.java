/*
 * Builds one DAO for each of the two entity tables from a shared config map and registers each
 * under its entity class. Generic greenDAO session calls can then route an entity to its DAO, and
 * callers can also reach each DAO through a getter.
 */
package ixdalor.katamutiaras.databases.models;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig dbKataTerakhirDaoConfig;
    private final DaoConfig dbRiwayatDaoConfig;

    private final DbKataTerakhirDao dbKataTerakhirDao;
    private final DbRiwayatDao dbRiwayatDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // The map must hold a config for each DAO class, or get returns null and clone throws. The
        // clone gives this session its own config whose identity scope can be set and cleared
        // separately.
        dbKataTerakhirDaoConfig = daoConfigMap.get(DbKataTerakhirDao.class).clone();
        dbKataTerakhirDaoConfig.initIdentityScope(type);

        dbRiwayatDaoConfig = daoConfigMap.get(DbRiwayatDao.class).clone();
        dbRiwayatDaoConfig.initIdentityScope(type);

        dbKataTerakhirDao = new DbKataTerakhirDao(dbKataTerakhirDaoConfig, this);
        dbRiwayatDao = new DbRiwayatDao(dbRiwayatDaoConfig, this);

        registerDao(DbKataTerakhir.class, dbKataTerakhirDao);
        registerDao(DbRiwayat.class, dbRiwayatDao);
    }
    
    /**
     * Empties the identity scope of both configs wherever one was set up, so entities cached
     * earlier are no longer handed back.
     */
    public void clear() {
        dbKataTerakhirDaoConfig.clearIdentityScope();
        dbRiwayatDaoConfig.clearIdentityScope();
    }

    public DbKataTerakhirDao getDbKataTerakhirDao() {
        return dbKataTerakhirDao;
    }

    public DbRiwayatDao getDbRiwayatDao() {
        return dbRiwayatDao;
    }

}
