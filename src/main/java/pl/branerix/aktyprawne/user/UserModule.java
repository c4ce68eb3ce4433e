/*
 * Dagger module that binds AuthManager, as a singleton, to an AuthManagerImpl built from the
 * injected PreferencesStorage and DbHelper.
 */
package pl.branerix.aktyprawne.user;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;

@Module
public class UserModule {

    @Singleton
    @Provides
    public AuthManager authManager(PreferencesStorage prefs, DbHelper dbHelper){
        return new AuthManagerImpl(prefs, dbHelper);
    }

}
