/*
 * Application subclass that sets up multidex and crash reporting, keeps a static handle on itself
 * and owns the dependency graph. attachBaseContext runs first and stores the instance that the
 * static helpers use. onCreate then builds the AppComponent through DaggerComponentInitializer,
 * and screens fetch it with appComponent(context). setTestComponent lets a caller swap in another
 * component after onCreate.
 */
package pl.branerix.aktyprawne.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import pl.branerix.aktyprawne.api.ApiModule;
import pl.branerix.aktyprawne.components.AppComponent;
import pl.branerix.aktyprawne.components.DaggerAppComponent;
import pl.branerix.aktyprawne.content.ContentModule;
import pl.branerix.aktyprawne.db.DbModule;
import pl.branerix.aktyprawne.menu.MenuModule;
import pl.branerix.aktyprawne.storage.AppStorageModule;
import pl.branerix.aktyprawne.user.UserModule;

public class App extends Application {

    /**
     * Set in attachBaseContext, so the static helpers work only after the application has been
     * attached.
     */
    private static Context sInstance;
    private AppComponent appComponent;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before anything else, so that classes outside the primary dex can load during
        // the rest of startup.
        MultiDex.install(this);
        App.sInstance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        buildComponentAndInject();
    }

    public static boolean isConnected() {
        final ConnectivityManager cm = (ConnectivityManager) sInstance.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline here.
        return netInfo != null && netInfo.isConnected();
    }

    public void buildComponentAndInject() {
        appComponent = DaggerComponentInitializer.init(this);
    }

    public static AppComponent appComponent(Context context) {
        // Works with any Context of this app, because it goes through the application context,
        // which is the App instance.
        return ((App) context.getApplicationContext()).appComponent;
    }

    public void setTestComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Reads the ANDROID_ID value from the secure settings through the stored instance's content
     * resolver.
     */
    private static String getAndroidSecureId() {
        return Settings.Secure.getString(
                sInstance.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public final static class DaggerComponentInitializer {

        public static AppComponent init(Application application) {
            // AppModule and DbModule receive the application; the other five modules take no
            // arguments.
            return DaggerAppComponent.builder()
                    .appModule(new AppModule(application))
                    .apiModule(new ApiModule())
                    .dbModule(new DbModule(application))
                    .menuModule(new MenuModule())
                    .userModule(new UserModule())
                    .contentModule(new ContentModule())
                    .appStorageModule(new AppStorageModule()).build();
        }

    }

}
