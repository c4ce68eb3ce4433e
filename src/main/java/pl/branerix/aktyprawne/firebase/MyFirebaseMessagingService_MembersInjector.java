/*
 * Dagger member injector that sets storage from its provider, calling get() on every injectMembers
 * call. injectStorage does the same assignment as a static helper, without the null-instance
 * check.
 */
package pl.branerix.aktyprawne.firebase;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.preferences.PreferencesStorage;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<PreferencesStorage> storageProvider;

  public MyFirebaseMessagingService_MembersInjector(Provider<PreferencesStorage> storageProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<PreferencesStorage> storageProvider) {
    return new MyFirebaseMessagingService_MembersInjector(storageProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.storage = storageProvider.get();
  }

  public static void injectStorage(
      MyFirebaseMessagingService instance, Provider<PreferencesStorage> storageProvider) {
    instance.storage = storageProvider.get();
  }
}
