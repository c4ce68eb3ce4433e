/*
 * Builds a new PreferencesStorageImpl on each get() call, using the Application that the provider
 * returns at that moment.
 */
package pl.branerix.aktyprawne.preferences;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesStorageImpl_Factory implements Factory<PreferencesStorageImpl> {
  private final Provider<Application> applicationProvider;

  public PreferencesStorageImpl_Factory(Provider<Application> applicationProvider) {  
    // This check runs only when assertions are enabled.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PreferencesStorageImpl get() {  
    return new PreferencesStorageImpl(applicationProvider.get());
  }

  /**
   * Static shorthand for the constructor.
   */
  public static Factory<PreferencesStorageImpl> create(Provider<Application> applicationProvider) {  
    return new PreferencesStorageImpl_Factory(applicationProvider);
  }
}
