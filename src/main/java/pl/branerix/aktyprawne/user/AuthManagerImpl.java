/*
 * Keeps the login and password in preferences and the login record as UserAuth rows in the
 * database. A user counts as logged in only when exactly one row exists. Access comes from that
 * row's hasAccessNow flag or from any stored SKU. Login and logout change both stores and post a
 * sticky AuthChangedEvent, and database errors are logged and read as false.
 */
package pl.branerix.aktyprawne.user;

import java.sql.SQLException;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.events.AuthChangedEvent;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.UserAuth;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;

import rx.Observable;

public class AuthManagerImpl implements AuthManager {

    private static final String TAG = AuthManagerImpl.class.getSimpleName();
    public final PreferencesStorage prefs;
    public final DbHelper dbHelper;

    public AuthManagerImpl(PreferencesStorage prefs, DbHelper dbHelper){
        this.prefs = prefs;
        this.dbHelper = dbHelper;
    }

    @Override
    public String userName() {
        String login = prefs.login();
        return login;
    }

    @Override
    public String password() {
        return prefs.password();
    }

    @Override
    public boolean isLogged() {
        try {
            long count = dbHelper.getCachedDao(UserAuth.class).countOf();
            // Both zero rows and two or more rows give false.
            return count == 1;
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean hasLexAccess() {
        try {
            UserAuth userAuth = dbHelper.getCachedDao(UserAuth.class).queryBuilder().queryForFirst();
            // Only the first row is read; an empty table gives null and so no access.
            return userAuth != null && userAuth.hasAccessNow;
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean hasNativeAccess() {
        // Null and empty SKU lists both mean no native access.
        return prefs.skus() != null && prefs.skus().size() > 0;
    }

    @Override
    public boolean hasAccess() {
        return hasLexAccess() || hasNativeAccess();
    }

    private Callable<Void> cleanUpAfterLast() {
        return new Callable<Void>() {
            @Override public Void call() throws Exception {
                // Deletes every UserAuth row; it runs only when the observable from onPreLogin is
                // subscribed.
                dbHelper.getCachedDao(UserAuth.class).deleteBuilder().delete();

                return null;
            }
        };
    }

    @Override
    public Observable<Void> onPreLogin(boolean autoLogin) {
        Observable<Void> observable;
        // A manual login starts from an empty auth table, while auto-login keeps the stored row
        // and only completes.
        if (!autoLogin) {
            observable = Observable.fromCallable(cleanUpAfterLast());
        } else {
            observable = Observable.empty();
        }
        return observable;    }

    @Override
    public Observable<Boolean> onPostLogin() {
        // isLogged is evaluated when onPostLogin is called, not when the result is subscribed.
        return Observable.just(isLogged());
    }

    @Override
    public void login(UserAuth userAuth, String password, String userName) {
        prefs.setPassword(password);
        prefs.setLogin(userName);
        try {
            dbHelper.getCachedDao(UserAuth.class).createOrUpdate(userAuth);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Sticky, so subscribers that register later still get the latest auth state.
        EventBus.getDefault().postSticky(new AuthChangedEvent(true));
    }

    @Override
    public boolean hasLoginInfo() {
        return !prefs.isEmptyLoginData();
    }

    @Override
    public void logout() {
        try {
            dbHelper.getCachedDao(UserAuth.class).deleteBuilder().delete();
            // Credentials are cleared only while connected, so after an offline logout the stored
            // login and password remain.
            if (App.isConnected()){
                prefs.setLogin("");
                prefs.setPassword("");
            }
            EventBus.getDefault().postSticky(new AuthChangedEvent(false));
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }
}
