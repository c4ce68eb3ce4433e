/*
 * Sets the settings field of a TextSizeWebView from a Provider of PreferencesStorage. An injector
 * instance from create does this through injectMembers, and the static injectSettings helper does
 * the same for a given instance.
 */
package pl.branerix.aktyprawne.views;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.preferences.PreferencesStorage;

public final class TextSizeWebView_MembersInjector implements MembersInjector<TextSizeWebView> {
  private final Provider<PreferencesStorage> settingsProvider;

  public TextSizeWebView_MembersInjector(Provider<PreferencesStorage> settingsProvider) {
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(TextSizeWebView instance) {
    // Only injectMembers checks for a null instance. injectSettings writes the field directly and
    // fails with the plain NullPointerException from that write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each injection, so two views may or may not share one
    // PreferencesStorage, depending on what the provider returns.
    instance.settings = settingsProvider.get();
  }

  public static MembersInjector<TextSizeWebView> create(Provider<PreferencesStorage> settingsProvider) {
    return new TextSizeWebView_MembersInjector(settingsProvider);
  }

  public static void injectSettings(TextSizeWebView instance, Provider<PreferencesStorage> settingsProvider) {
    instance.settings = settingsProvider.get();
  }
}
