/*
 * Dagger module that binds StorageManager to a singleton StorageManagerImpl rooted in the
 * Application's private files directory.
 */
package pl.branerix.aktyprawne.storage;

import android.app.Application;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppStorageModule {

    @Singleton
    @Provides
    public StorageManager storageManager(Application application){
        return new StorageManagerImpl(application);
    }


}
