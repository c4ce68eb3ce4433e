/*
 * Manages the app's SQLite database through ORMLite. It creates the entity tables on first open,
 * handles version upgrades and hands out DAOs cached per entity class. Upgrades from versions
 * below 11 drop the tables and rebuild them, so stored data is lost. Later upgrades go through
 * DbMigrationsRunner, whose migrations call the static column helpers here to add columns in
 * place. A checked java.sql.SQLException during table work is logged and swallowed, so a failed
 * create or drop can leave the schema partly built with no error reaching the caller.
 */
package pl.branerix.aktyprawne.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.model.FavInfo;
import pl.branerix.aktyprawne.model.Product;
import pl.branerix.aktyprawne.model.PurchaseInfo;
import pl.branerix.aktyprawne.model.RelatedCounter;
import pl.branerix.aktyprawne.model.TOCEntry;
import pl.branerix.aktyprawne.model.UserAuth;

public class DbHelperImpl extends OrmLiteSqliteOpenHelper implements DbHelper {
    private static final String TAG = DbHelperImpl.class.getSimpleName();
    /**
     * Per-instance cache filled lazily by getCachedDao. A class whose DAO failed to build gets no
     * entry, so the next call tries again.
     */
    private HashMap<Class, Dao> sClassMap = new HashMap<Class, Dao>();

    /**
     * Oldest schema version that can be migrated in place; anything older is wiped and recreated.
     */
    private final int SEPARATOR_VERSION = 11;

    public DbHelperImpl(Context context) {
        // Database name and version come from resources, and raising the version resource is what
        // triggers onUpgrade. The null argument selects the default cursor factory.
        super(context, context.getString(R.string.db_name), null, context.getResources().getInteger(R.integer.db_version));
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Document.class);
            TableUtils.createTable(connectionSource, UserAuth.class);
            TableUtils.createTable(connectionSource, RelatedCounter.class);
            TableUtils.createTable(connectionSource, TOCEntry.class);
            TableUtils.createTable(connectionSource, Product.class);
            TableUtils.createTable(connectionSource, PurchaseInfo.class);
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            // Example: upgrading from 10 to 12 takes this branch and rebuilds empty tables, while
            // upgrading from 11 to 12 runs the migrations instead.
            if (oldVer < SEPARATOR_VERSION) {
                TableUtils.dropTable(connectionSource, Document.class, true);
                TableUtils.dropTable(connectionSource, UserAuth.class, true);
                TableUtils.dropTable(connectionSource, RelatedCounter.class, true);
                TableUtils.dropTable(connectionSource, TOCEntry.class, true);
                TableUtils.dropTable(connectionSource, Product.class, true);
                TableUtils.dropTable(connectionSource, FavInfo.class, true);
                TableUtils.dropTable(connectionSource, PurchaseInfo.class, true);

                onCreate(sqLiteDatabase, connectionSource);
            } else {
                // Android's SQLiteException is unchecked and is not a java.sql.SQLException, so
                // one thrown by a migration escapes this catch and leaves onUpgrade.
                DbMigrationsRunner.run(sqLiteDatabase, connectionSource, oldVer, newVer);
            }

        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public <T, ID> Dao<T, ID> getCachedDao(Class<T> classEntity) {
        if (!sClassMap.containsKey(classEntity)) {
            try {
                sClassMap.put(classEntity, getDao(classEntity));
            } catch (SQLException e) {
                Logger.e(TAG, e.getMessage(), e);

            }
        }
        // Returns null if getDao threw.
        return sClassMap.get(classEntity);
    }

    public static void createFieldIfNotExists(SQLiteDatabase db, String table, String column, String fieldType) {

        // Checking first means running this twice does no harm, since SQLite rejects adding a
        // column that already exists.
        if (!columnExistsInTable(db, table, column)) {
            db.execSQL("ALTER TABLE " + table + " ADD COLUMN " +
                    column + " " + fieldType + ";");
        }
    }

    public static boolean columnExistsInTable(SQLiteDatabase db, String table, String columnToCheck) {

        Cursor cursor = null;
        try {
            // LIMIT 0 fetches no rows, but the cursor still carries the column names. A missing
            // table raises SQLiteException, which yields false.
            cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);

            if (cursor.getColumnIndex(columnToCheck) != -1)
                return true;
            else
                return false;
        } catch (SQLiteException Exp) {
            return false;
        } finally {
            if (cursor != null) cursor.close();
        }
    }


}
