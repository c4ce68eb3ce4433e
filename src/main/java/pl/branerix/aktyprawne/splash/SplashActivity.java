/*
 * Startup screen that loads the remote config and saves the purchasable products it lists. When
 * the config reports a new CSS update time it downloads fresh CSS, then leaves for the next
 * screen. redirect picks that screen: a launch intent carrying a marketing or chronicle push
 * category goes to that push's screen, and anything else goes to MainActivity. The activity also
 * subscribes to a Firebase topic named after the build type. As ApiManager.ApiFallback it offers
 * doRepeat, which restarts the config load; configSubscription holds the latest load and is
 * cancelled in onDestroy.
 */
package pl.branerix.aktyprawne.splash;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import javax.inject.Inject;

import pl.branerix.aktyprawne.BuildConfig;
import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.ads.SplashAdActivity;
import pl.branerix.aktyprawne.analytics.AnalyticsSender;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.chronicle.ChronicleActivity;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.firebase.MyFirebaseMessagingService;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.main.MainActivity;
import pl.branerix.aktyprawne.model.Config;
import pl.branerix.aktyprawne.model.Product;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashActivity extends AppCompatActivity implements ApiManager.ApiFallback {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Topic names equal build type names, so BuildConfig.BUILD_TYPE picks the topic. A build type
     * that matches none of them joins no topic.
     */
    public static final String FIREBASE_TOPIC_DEBUG = "debug";

    public static final String FIREBASE_TOPIC_ADHOC = "adhoc";

    public static final String FIREBASE_TOPIC_RELEASE = "release";

    public static final String FIREBASE_TOPIC = "aktyPrawne";

    /**
     * Value of the CATEGORY extra that marks a marketing push.
     */
    public static final String MARKETING_KEY = "MARKETING_MESSAGE_CATEGORY";

    public static final String CATEGORY = "category";

    /**
     * Extra key that is both read from the push bundle and passed on to SplashAdActivity.
     */
    public static final String URL = "url";

    @Inject
    ContentManager contentManager;

    @Inject
    ApiManager apiService;

    @Inject
    PreferencesStorage storage;

    @Inject
    AuthManager authManager;

    private Subscription configSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before the config load below, which uses contentManager.
        App.appComponent(this).inject(this);

        setContentView(R.layout.activity_splash);

        AnalyticsSender.sendAction(this,AnalyticsSender.ACTION.APP_OPEN);

        // The config loads on a new thread, and its result or error comes back on the main thread,
        // where the next activity is started.
        configSubscription = contentManager.config()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onConfig(), onError());

        if (BuildConfig.BUILD_TYPE.equals(FIREBASE_TOPIC_DEBUG)) {
            FirebaseMessaging.getInstance().subscribeToTopic(FIREBASE_TOPIC_DEBUG);
        } else if (BuildConfig.BUILD_TYPE.equals(FIREBASE_TOPIC_ADHOC)) {
            FirebaseMessaging.getInstance().subscribeToTopic(FIREBASE_TOPIC_ADHOC);
        }

        if (BuildConfig.BUILD_TYPE.equals(FIREBASE_TOPIC_RELEASE)) {
            FirebaseMessaging.getInstance().subscribeToTopic(FIREBASE_TOPIC_RELEASE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen that is gone no longer opens the next one.
        if (configSubscription != null) {
            configSubscription.unsubscribe();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Routes a push bundle by its category. Marketing opens its URL in SplashAdActivity, and
     * chronicle opens MainActivity with the document id. Any other category does nothing, so
     * callers check isPush first, as redirect does.
     */
    public void handlePush(Bundle bundle) {
        String category = bundle.getString(CATEGORY);
        if (MARKETING_KEY.equals(category)) {
            onMarketing(bundle.getString(URL));
        }
        if (MyFirebaseMessagingService.CATEGORY_CHRONICLE.equals(category)) {
            onChronicle(bundle.getString(MyFirebaseMessagingService.KEY_DOC_ID));
        }
    }

    private void onChronicle(String inforId) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(ChronicleActivity.INFOR_ID, inforId);
        // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
        // closed instead of another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // finish removes the splash screen from the back stack, so Back never returns here.
        finish();
    }

    private void onMarketing(String url) {
        Intent intent = new Intent(this, SplashAdActivity.class);
        intent.putExtra(URL, url);
        startActivity(intent);
        finish();
    }

    /**
     * Push extras take priority: a recognised push category stops here after handlePush. Otherwise
     * showAd chooses between SplashAdActivity and MainActivity. It returns false, so this path
     * opens MainActivity.
     */
    public void redirect() {
        if (getIntent() != null) {
            Bundle b = getIntent().getExtras();
            if (isPush(b)) {
                handlePush(b);
                return;
            }
        }
        Intent intent;
        if (showAd()) {
            intent = new Intent(this, SplashAdActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * A null bundle, a missing category or any other category counts as not a push.
     */
    private boolean isPush(Bundle bundle) {
        if (bundle != null) {
            String category = bundle.getString(CATEGORY);
            if (MARKETING_KEY.equals(category) || MyFirebaseMessagingService.CATEGORY_CHRONICLE.equals(category))
                return true;
        }
        return false;
    }

    private boolean showAd() {
        return false;
    }

    private Action1<Throwable> onError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e(TAG, throwable.getMessage(), throwable);

                // This activity is passed in as the ApiFallback, whose doRepeat restarts the
                // config load. When verify returns false, startup moves on to redirect without a
                // config.
                boolean verified = apiService.verify(throwable, SplashActivity.this);

                if (!verified) {
                    Logger.e(TAG, throwable.getMessage(), throwable);
                    redirect();
                }
            }
        };
    }

    private Action1<? super Config> onConfig() {
        return new Action1<Config>() {
            @Override
            public void call(Config config) {
                handleConfig(config);
                // Example: with a stored time of 100 and a config time of 120, 120 is stored, the
                // CSS download starts, and redirect runs once the download emits. Equal times skip
                // the download and redirect at once. The new time is saved before the download
                // finishes.
                if (config.cssUpdateTime != storage.cssUpdateTime()) {
                    storage.cssUpdateTime(config.cssUpdateTime);
                    handleCssDownload();
                } else {
                    redirect();
                }
            }
        };
    }

    /**
     * The download runs on an io thread. Its errors go through the same onError as a failed config
     * load.
     */
    private void handleCssDownload() {
        apiService.css()
                .subscribeOn(Schedulers.io())
                .subscribe(onNextRedirect(), onError());
    }

    private Action1 onNextRedirect() {
        return new Action1() {
            @Override
            public void call(Object o) {
                redirect();
            }
        };
    }

    private void handleConfig(Config config) {
        Logger.e(TAG, "handleConfig");

        // A missing config, buy section or products list leaves the stored products alone. An
        // empty list also keeps them, because clearing happens only when at least one product will
        // replace them.
        if (config != null && config.buy != null && config.buy.products != null) {
            if (!config.buy.products.isEmpty()) {
                contentManager.clearProducts();
            }
            for (Product product : config.buy.products) {
                contentManager.saveProduct(product);
            }
        }
    }

    @Override
    public void doRepeat() {
        // This replaces configSubscription, so onDestroy cancels the newest load.
        configSubscription = contentManager.config()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onConfig(), onError());
    }
}
