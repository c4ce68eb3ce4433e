/*
 * Runs the home screen: a side drawer whose opening slides and shrinks the main panel, a pager of
 * three search forms, tiles and menu entries that open a search screen in a given mode, and login,
 * purchase, settings and about entries. Search forms reach it through EventBus events, which it
 * turns into Intents for SearchActivity that carry the search parameters as extras. On creation it
 * also starts in-app billing setup; when setup succeeds it queries the inventory and saves the
 * owned SKUs to preferences. The login and buy button labels follow AuthManager state, refreshed
 * on every resume and on each auth-change callback.
 */
package pl.branerix.aktyprawne.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.about.AboutAppActivity;
import pl.branerix.aktyprawne.analytics.AnalyticsSender;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.billing.IabHelper;
import pl.branerix.aktyprawne.billing.IabResult;
import pl.branerix.aktyprawne.billing.Inventory;
import pl.branerix.aktyprawne.buy.PurchaseActivity;
import pl.branerix.aktyprawne.chronicle.ChronicleActivity;
import pl.branerix.aktyprawne.core.CoreToolbarActivity;
import pl.branerix.aktyprawne.db.DbHelper;
import pl.branerix.aktyprawne.events.AuthChangedEvent;
import pl.branerix.aktyprawne.events.SearchAdvancedEvent;
import pl.branerix.aktyprawne.events.SearchSimpleEvent;
import pl.branerix.aktyprawne.events.ShowErrorDialogEvent;
import pl.branerix.aktyprawne.events.ShowLoginInfoEvent;
import pl.branerix.aktyprawne.forms.SearchFormPagerAdapter;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.login.LoginActivity;
import pl.branerix.aktyprawne.model.Document;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.search.SearchActivity;
import pl.branerix.aktyprawne.settings.SettingsActivity;
import pl.branerix.aktyprawne.user.AuthManager;

public class MainActivity extends CoreToolbarActivity implements IabHelper.OnIabSetupFinishedListener, IabHelper.QueryInventoryFinishedListener {
    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Billing helper built in onCreate with the purchase key. Its setup and inventory query report
     * back to this activity through the two listener interfaces it implements.
     */
    private IabHelper mIabHelper;

    @BindView(R.id.menu_login)
    Button loginButton;
    @BindView(R.id.menu_buy)
    Button buyButton;
    @BindView(R.id.settings)
    Button settingsButton;
    @BindView(R.id.search_pager)
    ViewPager searchPager;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.content_container)
    ScrollView drawer_content;
    @BindView(R.id.main_content)
    LinearLayout content;
    @BindView(R.id.codes)
    View codes;
    @BindView(R.id.app_logo)
    ImageView appLogo;
    @BindView(R.id.favs)
    View favs;
    @BindView(R.id.last_seen)
    View last;

    @Inject
    PreferencesStorage preferencesStorage;
    @Inject
    AuthManager authManager;
    @Inject
    DbHelper dbHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean registerToEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only whether a token exists is logged, never the token itself; a null result means no
        // token is available yet.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("TEST", "Refreshed token received: " + (refreshedToken != null));
        super.onCreate(savedInstanceState);
        // Injection and view binding must come before the code below, which reads authManager and
        // the bound views.
        App.appComponent(this).inject(this);
        ButterKnife.bind(this);

        mIabHelper = new IabHelper(this, getString(R.string.purchase_key));
        // Setup is asynchronous. The chain continues in onIabSetupFinished, then in
        // onQueryInventoryFinished.
        mIabHelper.startSetup(this);

        // With no dimming scrim, the scaled main panel stays fully visible beside the open drawer.
        drawer.setScrimColor(Color.TRANSPARENT);
        drawer.setBackgroundColor(ContextCompat.getColor(this, R.color.app_background));

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Closes a soft keyboard that a search form may have left open, so it does not
                // stay up over the drawer.
                hideKeyboard();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);

                // slideOffset runs from 0 when closed to 1 when fully open, so this is the
                // drawer's currently visible width.
                float moveFactor = (drawer_content.getWidth() * slideOffset);

                float new_width_factor=0.15f;
                // Scale falls linearly from 1 to 0.7 at full open; at half open it is 0.85.
                float scale=(1.f-0.3f*slideOffset);
                // content is shifted by the drawer width, corrected for a width shrunk by new_width_factor
                float move_x=moveFactor - (content.getWidth()-content.getWidth()*(1.f-new_width_factor*slideOffset));
                // For example, with a 600 px drawer, 1000 px content and slideOffset 1, move_x =
                // 600 - (1000 - 850) = 450. At offset 0.5 it is 300 - 75 = 225.
                content.setTranslationX(move_x);
                content.setScaleY(scale);
                content.setScaleX(scale);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // setElevation exists only from Lollipop, hence the version check. Elevation is
                // reset to 0 on every drawer state change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawer_content.setElevation(0);
                }
            }
        };
        drawer.addDrawerListener(toggle);
        // Aligns the toolbar toggle icon with the drawer's current open or closed state.
        toggle.syncState();
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        //for hiding title
        getSupportActionBar().setTitle("");
        //setting tabs
        searchPager.setAdapter(new SearchFormPagerAdapter(getSupportFragmentManager(), new String[]{getString(R.string.with_title), getString(R.string.with_id), getString(R.string.with_predicate)}));

        // Only sets the logged-in label here. The logged-out label comes from onResume, which runs
        // right after creation.
        if (authManager.isLogged()) {
            loginButton.setText(R.string.logout);
        }

        // A chronicle id in the launching Intent opens ChronicleActivity on top of this screen at
        // once. The extra is then removed from this activity's Intent, so later reads of
        // getIntent() no longer find it.
        if (getIntent().hasExtra(ChronicleActivity.INFOR_ID)) {
            Intent intent = new Intent(this, ChronicleActivity.class);
            intent.putExtra(ChronicleActivity.INFOR_ID, getIntent().getStringExtra(ChronicleActivity.INFOR_ID));
            startActivity(intent);
            getIntent().removeExtra(ChronicleActivity.INFOR_ID);
        }
    }

    private void hideKeyboard() {
        // The focused view supplies the window token. With no focused view there is nothing to
        // hide, so the call is skipped.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies both labels on each resume, so auth or access changes made in other screens
        // show when the user returns here.
        if (authManager != null && loginButton != null) {
            authChanged(new AuthChangedEvent(authManager.isLogged()));
        }
        if (!authManager.hasAccess()) {
            buyButton.setText(R.string.buy_credits);
        } else {
            buyButton.setText(R.string.check_access);
        }
    }

    @Override
    public void authChanged(AuthChangedEvent event) {
        // The login label follows the event's flag. The buy label follows authManager.hasAccess()
        // read at call time: buy_credits without access, check_access with it.
        if (!event.logged) {
            loginButton.setText(R.string.login);
        } else {
            loginButton.setText(R.string.logout);
        }
        if (!authManager.hasAccess()) {
            buyButton.setText(R.string.buy_credits);
        } else {
            buyButton.setText(R.string.check_access);
        }
    }

    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.menu_codes, R.id.codes})
    public void onCodes(View v) {
        // Both the home tile and the menu entry land here; the view id only picks the analytics
        // action.
        if (v.getId() == R.id.menu_codes) {
            AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.MENU_OPEN_CODEX);
        } else {
            AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.HOME_OPEN_CODEX);
        }
        // The error shows only when offline and no code document is cached. Either a connection or
        // at least one cached code opens the codes search.
        if (!App.isConnected() && !hasCodes()) {
            EventBus.getDefault().post(new ShowErrorDialogEvent(getString(R.string.no_internet)));
        } else {
            Intent intent = new Intent(this, SearchActivity.class);
            // SearchActivity chooses its mode from SEARCH_TYPE.
            intent.putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SearchType.SEARCH_TYPE_CODES);
            startActivity(intent);
        }
    }

    @OnClick({R.id.favs, R.id.menu_favs})
    public void onFavs(View v) {
        // Unlike onCodes, favourites open without any connectivity check.
        if (v.getId() == R.id.favs) {
            AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.HOME_OPEN_FAVORITES);
        } else {
            AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.MENU_OPEN_FAVOURITES);
        }
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SearchType.SEARCH_TYPE_FAVS);
        startActivity(intent);
    }

    @OnClick({R.id.law_chronicle, R.id.menu_law_chronicle})
    public void onChronicle(View v) {
        // Unlike the other entries, the chronicle sends no analytics action.
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SearchType.SEARCH_TYPE_CHRONICLE);
        startActivity(intent);
    }

    @OnClick(R.id.last_seen)
    public void onLastSeen(View v) {
        AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.HOME_OPEN_RECENTLY_VIEWED);
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SearchType.SEARCH_TYPE_HISTORY);
        startActivity(intent);
    }

    private boolean hasCodes() {
        try {
            // Counts Document rows whose FIELD_CODE column is true, and a count of 0 gives false.
            // A SQLException is logged and also gives false, so a database error while offline
            // leads to the no-internet dialog.
            return dbHelper.getCachedDao(Document.class).queryBuilder().where().eq(Document.FIELD_CODE, true).countOf() > 0;
        } catch (SQLException e) {
            Logger.e(TAG, e.getMessage(), e);
            return false;
        }
    }

    @OnClick(R.id.menu_login)
    public void startLogin(View view) {
        // Acts as a toggle: a logged-in user is logged out without leaving the screen, otherwise
        // LoginActivity opens. The button label is not changed here; authChanged and onResume set
        // it.
        if (authManager.isLogged()) {
            AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.MENU_LOGOUT);
            authManager.logout();
        } else {
            AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.MENU_GOTO_LOGIN);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.menu_about)
    public void startAboutApp(View view) {
        AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.MENU_ABOUT);
        Intent intent = new Intent(this, AboutAppActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.menu_buy)
    public void onBuy(View v) {
        AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.MENU_OPEN_BUY_SUBSCRIPTION);
        Intent intent = new Intent(this, PurchaseActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.settings)
    public void onSettings(View v) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @Subscribe
    public void onLoginInfoEvent(ShowLoginInfoEvent loginInfoEvent) {
        super.handleLoginInfo(loginInfoEvent);
    }

    @Subscribe
    public void simple(SearchSimpleEvent event) {
        // The phrase goes both to analytics and to SearchActivity, under SEARCH_PHARSE with the
        // phrase search type.
        AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.SEARCH_TITLE, event.pharse);
        Intent intent = new Intent(this, SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SearchType.SEARCH_TYPE_PHARSE);
        intent.putExtra(SearchActivity.SEARCH_PHARSE, event.pharse);
        startActivity(intent);
    }

    @Subscribe
    public void advanced(SearchAdvancedEvent event) {
        Intent intent = new Intent(this, SearchActivity.class);

        // The category is sent as the enum's ordinal, so the receiver must read an int and map it
        // back using the same enum order. The source is always included.
        intent.putExtra(SearchActivity.SEARCH_CATEGORY, event.searchType.ordinal());
        intent.putExtra(SearchActivity.SEARCH_SOURCE, event.source);
        // Only REGULATIONS and JUDGMENTS set SEARCH_TYPE. For any other category the Intent
        // carries only the category and source.
        if (event.searchType == SearchAdvancedEvent.SearchType.REGULATIONS) {
            intent.putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SearchType.SEARCH_TYPE_ID);
            // Empty fields become -1: year "2015", number "" and position "3" are sent as 2015, -1
            // and 3.
            intent.putExtra(SearchActivity.SEARCH_YEAR, integerOrMinusOne(event.year));
            intent.putExtra(SearchActivity.SEARCH_NUMBER, integerOrMinusOne(event.number));
            intent.putExtra(SearchActivity.SEARCH_PAGE, integerOrMinusOne(event.position));
            intent.putExtra(SearchActivity.SEARCH_GROUP_NAME, event.groupName);
        }
        if (event.searchType == SearchAdvancedEvent.SearchType.JUDGMENTS) {
            intent.putExtra(SearchActivity.SEARCH_TYPE, SearchActivity.SearchType.SEARCH_TYPE_JUDGEMENTS);
            intent.putExtra(SearchActivity.SEARCH_SIGNATURE, event.signature);
            intent.putExtra(SearchActivity.SEARCH_GROUP_NAME, event.groupName);
        }
        startActivity(intent);
    }

    // empty input yields -1
    private Integer integerOrMinusOne(String text) {
        // Null also counts as empty, since TextUtils.isEmpty returns true for it. Text that is not
        // a plain integer, such as "12a", makes parseInt throw NumberFormatException, which
        // nothing here catches.
        return !TextUtils.isEmpty(text) ? Integer.parseInt(text) : -1;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        // After a failed setup no inventory query runs, so this activity stores no SKUs.
        if (result.isSuccess()) {
            mIabHelper.queryInventoryAsync(this);
        }
    }

    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
        // On failure the result is only logged and nothing is stored. On success every owned SKU
        // in the inventory is handed to preferencesStorage.
        if (result.isFailure()) {
            Logger.e(TAG, result.toString());
        } else {
            storeOwnedSkus(inv.getAllOwnedSkus());
        }
    }

    @Override
    protected void onDestroy() {
        // Sent each time this activity is destroyed, before the base class runs its own teardown.
        AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.APP_CLOSE);
        super.onDestroy();
    }

    private void storeOwnedSkus(List<String> allOwnedSkus) {
        preferencesStorage.skus(allOwnedSkus);
    }
}
