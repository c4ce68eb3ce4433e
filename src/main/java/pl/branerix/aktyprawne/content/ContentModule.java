/*
 * Dagger module binding ContentManager to one ContentManagerImpl per component, built from the
 * injected database helper, API manager and storage manager.
 */
package pl.branerix.aktyprawne.content;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.storage.StorageManager;

@Module
public class ContentModule {

    @Provides
    @Singleton
    public ContentManager contentManager(DbHelper helper, ApiManager apiManager, StorageManager storageManager) {
        return new ContentManagerImpl(helper, apiManager, storageManager);
    }

}
