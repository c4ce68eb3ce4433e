/*
 * Runs each registered migration whose canExecute accepts the old and new version numbers. The
 * migrations run in whatever order the HashSet yields them, which is not defined, so no migration
 * may rely on another having run first.
 */
package pl.branerix.aktyprawne.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.j256.ormlite.support.ConnectionSource;

import java.util.HashSet;
import java.util.Set;

import pl.branerix.aktyprawne.db.migrations.IDbMigration;
import pl.branerix.aktyprawne.db.migrations.Migration1;
import pl.branerix.aktyprawne.db.migrations.TestMigration;

public class DbMigrationsRunner {
    static Set<IDbMigration> migrations = new HashSet<>();

    static {
        migrations.add(new TestMigration());
        migrations.add(new Migration1());
    }

    public static void run(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) throws SQLiteException {
        for (IDbMigration m : migrations) {
            if (m.canExecute(oldVer, newVer)) {
                // An exception here stops the loop, so later migrations do not run.
                m.execute(sqLiteDatabase, connectionSource);
            }
        }

    }
}
