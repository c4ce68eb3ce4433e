/*
 * Checks the app's SQLite schema on a fresh install and on upgrade. The first test opens the
 * favourites list so the app creates its database, then opens the file directly and checks its
 * version and tables. upgradeFrom writes an old database by hand with one DOCUMENT row, sets its
 * user version and hands the file to DbHelperImpl, whose getWritableDatabase runs the upgrade.
 * count and hasShownText are the query and view-tree helpers behind the assertions.
 */
package pl.branerix.aktyprawne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import pl.branerix.aktyprawne.db.DbHelperImpl;
import pl.branerix.aktyprawne.search.SearchActivity;

/** The database is created at db_version; older ones are rebuilt or migrated. */
public class DbTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept between upgradeFrom calls so the previous helper is closed before its file is deleted.
     */
    private DbHelperImpl helper;

    @Test
    public void favouritesOnAFreshInstallCreateTheDatabaseAndShowTheEmptyView() {
        Intent intent = new Intent(app, SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, 6);
        final SearchActivity favs = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // the list widget's empty view
        waitUntil(() -> hasShownText(favs.getWindow().getDecorView(), app.getString(R.string.empty_fav)));

        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(dbName()).getPath(), null, 0);
        assertEquals(app.getResources().getInteger(R.integer.db_version), db.getVersion());
        for (String table : new String[] {"DOCUMENT", "AUTH_STATUS", "RELATED_COUNTER", "TOCEntry", "PRODUCTS", "PROCESS_INFO"}) {
            assertEquals(table, 1, count(db, "sqlite_master WHERE name = ?", table));
        }
        db.close();
    }

    @Test
    public void upgradeBelow11RebuildsAndFrom11Migrates() {
        // 10: every table dropped and created anew, stored rows lost
        SQLiteDatabase db = upgradeFrom(10);
        assertEquals(0, count(db, "DOCUMENT"));
        assertTrue(DbHelperImpl.columnExistsInTable(db, "DOCUMENT", "docType"));
        // The FAV_INFO and PROCESS_INFO checks tell the two paths apart; the 11 case below expects
        // the opposite counts.
        assertEquals(0, count(db, "sqlite_master WHERE name = ?", "FAV_INFO"));
        assertEquals(1, count(db, "sqlite_master WHERE name = ?", "PROCESS_INFO"));
        assertEquals(app.getResources().getInteger(R.integer.db_version), db.getVersion());

        // 11: rows kept, the missing columns added, no table created
        db = upgradeFrom(11);
        assertEquals(1, count(db, "DOCUMENT"));
        assertTrue(DbHelperImpl.columnExistsInTable(db, "DOCUMENT", "docType"));
        assertTrue(DbHelperImpl.columnExistsInTable(db, "PRODUCTS", "trialDescription"));
        assertEquals(1, count(db, "sqlite_master WHERE name = ?", "FAV_INFO"));
        assertEquals(0, count(db, "sqlite_master WHERE name = ?", "PROCESS_INFO"));
        assertEquals(app.getResources().getInteger(R.integer.db_version), db.getVersion());
        // Only this last helper is closed here; upgradeFrom closes the one before it.
        helper.close();
    }

    /** An old database with one stored document, then opened by the app's helper. */
    private SQLiteDatabase upgradeFrom(int version) {
        if (helper != null) {
            helper.close();
        }
        app.deleteDatabase(dbName());
        // The hand-made schema lacks DOCUMENT.docType and PRODUCTS.trialDescription, which the
        // checks above expect the upgrade to add.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(dbName()), null);
        old.execSQL("CREATE TABLE DOCUMENT (id VARCHAR PRIMARY KEY, title VARCHAR)");
        old.execSQL("INSERT INTO DOCUMENT VALUES ('1001', 'Kodeks cywilny')");
        old.execSQL("CREATE TABLE PRODUCTS (id VARCHAR PRIMARY KEY, duration INTEGER)");
        old.execSQL("CREATE TABLE FAV_INFO (id INTEGER PRIMARY KEY)");
        // setVersion stores SQLite's user version, which the open helper compares with its own
        // version to choose the upgrade path.
        old.setVersion(version);
        old.close();
        helper = new DbHelperImpl(app);
        // Opening the database is what runs the upgrade from the given version.
        return helper.getWritableDatabase();
    }

    private String dbName() {
        return app.getString(R.string.db_name);
    }

    private static int count(SQLiteDatabase db, String from, String... args) {
        // from is spliced into the SQL and args bind its ? marks: count(db, "sqlite_master WHERE
        // name = ?", "FAV_INFO") runs SELECT COUNT(*) FROM sqlite_master WHERE name = ? with
        // FAV_INFO bound.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + from, args);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private static boolean hasShownText(View view, String text) {
        // A hidden or gone view ends the search in its whole subtree, so text counts only when
        // every view on the path to it is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasShownText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
