/*
 * Dagger module that hands the Application passed to its constructor to the graph as a singleton
 * binding.
 */
package pl.branerix.aktyprawne.app;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private final Application mApp;

    public AppModule(Application application) {
        this.mApp = application;
    }

    @Provides @Singleton public Application application() {
        return mApp;
    }


}
