package pl.branerix.aktyprawne.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

/**
 * Interface to support db migrations execution. db version in integer
 */
public interface IDbMigration {
    /**
     * Returns true when this migration applies to an upgrade from old to newVersion.
     */
    boolean canExecute(int old, int newVersion);

    void execute(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource);
}
