/*
 * Adds a docType column to DOCUMENT and a trialDescription column to PRODUCTS when an upgrade goes
 * from version 11 or below to 12 or above. For example, upgrading from 11 to 12 runs it, but 12 to
 * 13 does not.
 */
package pl.branerix.aktyprawne.db.migrations;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import pl.branerix.aktyprawne.db.DbHelperImpl;

public class Migration1 implements IDbMigration {
    @Override
    public boolean canExecute(int old, int newVersion) {
        return newVersion > 11 && old < 12;
    }

    @Override
    public void execute(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        DbHelperImpl.createFieldIfNotExists(sqLiteDatabase, "DOCUMENT", "docType", "VARCHAR");
        DbHelperImpl.createFieldIfNotExists(sqLiteDatabase, "PRODUCTS", "trialDescription", "VARCHAR");


    }
}
