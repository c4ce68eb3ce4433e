/*
 * Dagger module that binds MenuProvider to a new MenuProviderImpl, scoped as a singleton.
 */
package pl.branerix.aktyprawne.menu;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class MenuModule {
	
	@Provides
	@Singleton
	MenuProvider menuProvider() {
		return new MenuProviderImpl();
	}
}
