package pl.branerix.aktyprawne.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

/**
 * Migration that runs on every upgrade and executes a no-op query.
 */
public class TestMigration implements IDbMigration {
    @Override
    public boolean canExecute(int old, int newVersion) {
        // Applies to every upgrade that reaches the migration runner, i.e. from version 11 onward.
        return true;
    }

    @Override
    public void execute(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        sqLiteDatabase.rawQuery("SELECT 1=1;", null).close();
    }
}
