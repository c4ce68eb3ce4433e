/*
 * Declares the app-wide Dagger dependency graph, built from seven modules and scoped as a
 * singleton. Each inject method lets the named class receive its @Inject fields when it passes
 * itself in, as CodesActivityFragment does in onAttach through App.appComponent(context). The
 * three methods at the end hand out PreferencesStorage, MenuProvider and ApiService directly to
 * any code holding the component, with no inject target needed.
 */
package pl.branerix.aktyprawne.components;

import dagger.Component;

import javax.inject.Singleton;

import pl.branerix.aktyprawne.ads.SplashAdActivity;
import pl.branerix.aktyprawne.api.ApiModule;
import pl.branerix.aktyprawne.api.ApiService;
import pl.branerix.aktyprawne.app.AppModule;
import pl.branerix.aktyprawne.buy.PurchaseActivity;
import pl.branerix.aktyprawne.buy.PurchaseFragment;
import pl.branerix.aktyprawne.chronicle.ChronicleFragment;
import pl.branerix.aktyprawne.chronicle.ChronicleListFragment;
import pl.branerix.aktyprawne.codes.CodesActivityFragment;
import pl.branerix.aktyprawne.content.ContentModule;
import pl.branerix.aktyprawne.core.CoreActivity;
import pl.branerix.aktyprawne.db.DbModule;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.document.related.RelatedDocumentsActivity;
import pl.branerix.aktyprawne.document.table_of_contents.TOCActivity;
import pl.branerix.aktyprawne.favs.FavouritesFragment;
import pl.branerix.aktyprawne.firebase.MyFirebaseMessagingService;
import pl.branerix.aktyprawne.forms.AdvancedSearchForm;
import pl.branerix.aktyprawne.forms.PredicateSearchForm;
import pl.branerix.aktyprawne.history.HistoryFragment;
import pl.branerix.aktyprawne.login.LoginActivity;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.menu.MenuModule;
import pl.branerix.aktyprawne.menu.MenuProvider;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.search.AdvanceSearchJudgementsFragment;
import pl.branerix.aktyprawne.search.AdvanceSearchRegulationFragment;
import pl.branerix.aktyprawne.search.SearchActivity;
import pl.branerix.aktyprawne.search.SearchJudgementsFragment;
import pl.branerix.aktyprawne.search.SearchRegulationFragment;
import pl.branerix.aktyprawne.splash.SplashActivity;
import pl.branerix.aktyprawne.storage.AppStorageModule;
import pl.branerix.aktyprawne.user.UserModule;
import pl.branerix.aktyprawne.views.DrawerMenuListView;
import pl.branerix.aktyprawne.views.TextSizeView;
import pl.branerix.aktyprawne.views.TextSizeWebView;

@Singleton
@Component(modules = {
        AppModule.class, DbModule.class, ApiModule.class, MenuModule.class, UserModule.class, ContentModule.class,
        AppStorageModule.class
}
)
public interface AppComponent {
    // Dagger picks an inject method by the argument's declared type. Each class that needs field
    // injection needs its own method here, or its fields stay null.
    void inject(SplashAdActivity splashAdActivity);
    void inject(PurchaseActivity purchaseActivity);
    void inject(PurchaseFragment purchaseFragment);
    void inject(AdvanceSearchJudgementsFragment advanceSearchFragment);
    void inject(AdvanceSearchRegulationFragment advanceSearchFragment);
    void inject(AdvancedSearchForm advancedSearchForm);
    void inject(ChronicleListFragment chronicleListFragment);
    void inject(ChronicleFragment chronicleFragment);
    void inject(DocumentActivity documentActivity);
    // Views are members-injected too; the call has to come from code that can reach the component.
    void inject(TextSizeWebView textSizeWebView);
    void inject(TextSizeView textSizeView);
    void inject(DrawerMenuListView drawerMenuListView);
    void inject(MainActivity mainActivity);
    void inject(SplashActivity splashActivity);
    void inject(SearchActivity searchActivity);
    void inject(LoginActivity loginActivity);
    // Filled through CodesActivityFragment_MembersInjector, which sets five fields including the
    // shadowed base-class ones.
    void inject(CodesActivityFragment codesActivityFragment);
    // Passing a subclass of CoreActivity here injects only the fields declared by CoreActivity and
    // its supertypes, not those the subclass adds.
    void inject(CoreActivity coreActivity);
    // A messaging service is injected the same way as activities and fragments.
    void inject(MyFirebaseMessagingService myFirebaseMessagingService);

    void inject(PredicateSearchForm predicateSearchForm);

    void inject(HistoryFragment historyFragment);

    void inject(TOCActivity tocActivity);

    void inject(FavouritesFragment favouritesFragment);

    void inject(SearchRegulationFragment searchRegulationFragment);

    void inject(SearchJudgementsFragment searchJudgementsFragment);

    void inject(RelatedDocumentsActivity relatedDocumentsActivity);

    // Despite its name, this returns the same PreferencesStorage type that fragments receive as
    // prefs.
    PreferencesStorage tokenStorage();
    MenuProvider menuProvider();

    // Exposes ApiService from ApiModule to code that reads it straight off the component.
    ApiService apiService();
}
