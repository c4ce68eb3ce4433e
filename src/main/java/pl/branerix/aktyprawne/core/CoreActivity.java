/*
 * Base for the app's activities: it injects storage, API and auth services, locks portrait
 * orientation, colours the status bar, sets the subclass layout and keeps a bundle service seeded
 * from saved state and intent extras and written back on save. Each resume checks the stored login
 * time and, when more than a day has passed and a login exists, logs in again in the background,
 * storing a new time on success and logging out on failure. Subclasses that return true from
 * registerToEventBus sit on the default EventBus between onStart and onStop and get auth changes
 * and error-dialog requests on the main thread.
 */
package pl.branerix.aktyprawne.core;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.bundle.BundleService;
import pl.branerix.aktyprawne.bundle.BundleServiceImpl;
import pl.branerix.aktyprawne.events.AuthChangedEvent;
import pl.branerix.aktyprawne.events.ShowErrorDialogEvent;
import pl.branerix.aktyprawne.events.ShowLoginInfoEvent;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.UserAuth;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;
import pl.branerix.aktyprawne.validation.ValidationCallback;
import pl.branerix.aktyprawne.validation.Validator;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class CoreActivity extends AppCompatActivity {

    /**
     * Holds the login, password and last login time read in onResume; it is filled by the
     * injection in onCreate, so it is null before that call.
     */
    @Inject protected PreferencesStorage storage;
    @Inject ApiManager apiManager;
    @Inject AuthManager authManager;

    /**
     * Created in onCreate from saved state and intent extras; its full contents are copied into
     * the outgoing bundle by onSaveInstanceState.
     */
    private BundleServiceImpl bundleService;
    /**
     * One day in seconds (86,400); onResume multiplies it by 1000 to compare it with millisecond
     * timestamps.
     */
    private static final long DAY = 24 * 60 * 60;

    /**
     * Returns the runtime subclass's simple name, so each subclass gets its own tag without
     * declaring one.
     */
    public String TAG() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because the fields it fills are used by onResume and may be used
        // by subclasses right after super.onCreate.
        App.appComponent(this).inject(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Passing savedInstanceState here hands the values written by onSaveInstanceState back
        // after the activity is recreated.
        bundleService = new BundleServiceImpl(savedInstanceState, getIntent().getExtras());

        Window window = getWindow();
        // The system-bar-background flag plus cleared translucency let the window paint the status
        // bar itself; the colour is set only on Lollipop and later, where setStatusBarColor
        // exists.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.status_bar_color_new));
        }
        // Runs last, after injection and the window flags; subclasses supply the layout resource
        // id through getLayoutId.
        setContentView(getLayoutId());
    }

    public abstract int getLayoutId();

    @Override
    protected void onStart() {
        super.onStart();
        // The isRegistered check keeps a repeated onStart from registering twice, which EventBus
        // rejects; with the default false the subscriber methods below never fire.
        if (registerToEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Subclasses return true to receive onAuthEvent and onEvent; registration lasts only from
     * onStart to onStop.
     */
    public boolean registerToEventBus() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (registerToEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar home/up button down the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public BundleService getBundleService() {
        return bundleService;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // token was older than one day
        if (System.currentTimeMillis() - storage.loginTime() > DAY * 1000L) {
            // Re-login runs only when a stored login exists. Example: a login time 25 hours old
            // gives 90,000,000 ms, above the 86,400,000 ms limit, so a login is attempted.
            if (authManager.hasLoginInfo()) {
                apiManager.userAuth(storage.login(), storage.password())
                        .subscribeOn(Schedulers.io())
                        .subscribe(onLogin(), onError());
            }
        }
    }

    /**
     * A failed background re-login is logged and then clears the session through
     * authManager.logout().
     */
    private Action1<Throwable> onError() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Logger.e("autoLogin", throwable.getMessage(), throwable);
                authManager.logout();
            }
        };
    }

    /**
     * Validator.authCode decides whether the response counts as success; both callback methods are
     * empty, so nothing is shown to the user either way.
     */
    private Action1<? super UserAuth> onLogin() {
        return new Action1<UserAuth>() {
            @Override
            public void call(UserAuth userAuth) {
                boolean result = Validator.authCode(userAuth.authStatusCode, userAuth.authErrorMessage, new ValidationCallback() {
                    @Override
                    public void onValidationError(int authCode, String errorMessage) {
                    }

                    @Override
                    public void onNoError() {
                    }
                });
                // Only a successful check refreshes the stored time, so after a failed check the
                // next onResume tries again.
                if (result) {
                    storage.loginTime(System.currentTimeMillis());
                }
            }
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds every bundle-service value to the saved state after the framework has written its
        // own entries.
        outState.putAll(bundleService.getAll());
    }

    /**
     * Override auth changed in {@link #authChanged(AuthChangedEvent)}, do not handle yourself
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthEvent(AuthChangedEvent event) {
        authChanged(event);
    }

    /**
     * Override this if you want to handle that in your class
     */
    public void authChanged(AuthChangedEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ShowErrorDialogEvent event) {
        // Each registered activity receives the same event object; the first one to get it while
        // not finishing marks it handled and shows the dialog, so later receivers skip it and only
        // one dialog appears.
        if (!event.handled) {
            if (!isFinishing()) {
                event.handled = true;
                new AlertDialog.Builder(this, R.style.BlackTextToDialog)
                        .setMessage(event.message)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    /**
     * Not a subscriber method, so a subclass must call it; the event's contents are not read and
     * the message is always the fixed login-successful string, shown only while the activity is
     * not finishing.
     */
    public void handleLoginInfo(final ShowLoginInfoEvent event) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.BlackTextToDialog)
                    .setMessage(R.string.login_successful)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create()
                    .show();
        }
    }
}
