/*
 * Dagger module that provides a single-scoped DbHelperImpl built on the application passed to its
 * constructor.
 */
package pl.branerix.aktyprawne.db;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DbModule {
	private final Application mApp;

	public DbModule(Application application) {
		mApp = application;
	}

    @Provides
	@Singleton
    public DbHelper dbHelper() {
        DbHelper dbHelper = new DbHelperImpl(mApp);
        return dbHelper;
    }
}
