/*
 * Fills a CodesActivityFragment's fields from five providers, in the style Dagger generates.
 * ApiManager and ContentManager are declared both in CoreSearchFragment and in the subclass. So
 * injectMembers sets each of them twice: once through a cast to the base type and once directly,
 * with a separate get() call each time. AuthManager and PreferencesStorage go through
 * CoreSearchFragment_MembersInjector's static helpers. The static inject methods at the end each
 * set one subclass field on their own.
 */
package pl.branerix.aktyprawne.codes;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreSearchFragment;
import pl.branerix.aktyprawne.core.CoreSearchFragment_MembersInjector;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

public final class CodesActivityFragment_MembersInjector
        implements MembersInjector<CodesActivityFragment> {
    /**
     * Providers are kept and only asked for values when injectMembers runs, not at construction.
     */
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<ContentManager> contentManagerProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<PreferencesStorage> prefsProvider;
    private final Provider<DbHelper> dbHelperProvider;

    public CodesActivityFragment_MembersInjector(
            Provider<ApiManager> apiManagerProvider,
            Provider<ContentManager> contentManagerProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<PreferencesStorage> prefsProvider,
            Provider<DbHelper> dbHelperProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails later with a NullPointerException inside injectMembers.
        assert apiManagerProvider != null;
        this.apiManagerProvider = apiManagerProvider;
        assert contentManagerProvider != null;
        this.contentManagerProvider = contentManagerProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert dbHelperProvider != null;
        this.dbHelperProvider = dbHelperProvider;
    }

    /**
     * Same as the constructor, taking the providers in the same order.
     */
    public static MembersInjector<CodesActivityFragment> create(
            Provider<ApiManager> apiManagerProvider,
            Provider<ContentManager> contentManagerProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<PreferencesStorage> prefsProvider,
            Provider<DbHelper> dbHelperProvider) {
        return new CodesActivityFragment_MembersInjector(
                apiManagerProvider, contentManagerProvider, authManagerProvider, prefsProvider, dbHelperProvider);
    }

    @Override
    public void injectMembers(CodesActivityFragment instance) {
        // A null target fails at once with an explicit message rather than on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The superclass fields are shadowed here, so they are set through the base type
        ((CoreSearchFragment) instance).apiManager = apiManagerProvider.get();
        ((CoreSearchFragment) instance).contentManager = contentManagerProvider.get();
        // These helpers set fields that CoreSearchFragment itself declares.
        CoreSearchFragment_MembersInjector.injectAuthManager(instance, authManagerProvider);
        CoreSearchFragment_MembersInjector.injectPrefs(instance, prefsProvider);
        // Each get() call is separate, so the base and subclass fields hold one object only if the
        // provider returns the same instance each time.
        instance.contentManager = contentManagerProvider.get();
        instance.apiManager = apiManagerProvider.get();
        instance.dbHelper = dbHelperProvider.get();
    }

    /**
     * Sets only the subclass field; the same-named CoreSearchFragment field is left untouched.
     */
    public static void injectContentManager(
            CodesActivityFragment instance, Provider<ContentManager> contentManagerProvider) {
        instance.contentManager = contentManagerProvider.get();
    }

    public static void injectApiManager(
            CodesActivityFragment instance, Provider<ApiManager> apiManagerProvider) {
        instance.apiManager = apiManagerProvider.get();
    }

    public static void injectDbHelper(
            CodesActivityFragment instance, Provider<DbHelper> dbHelperProvider) {
        instance.dbHelper = dbHelperProvider.get();
    }
}
