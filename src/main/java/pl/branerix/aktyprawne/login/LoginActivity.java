/*
 * Login screen that turns the email and password fields into an RxJava chain ending in
 * AuthManager.login. Both the button and the keyboard action go through attemptLogin, which checks
 * connectivity and then builds the chain in rxInput: read fields, validate them, call userAuth,
 * then hand the result to onNext or onError. Only one chain is kept in mSubscription. On API
 * errors ApiManager.verify gets the activity as its ApiFallback, and doRepeat then refreshes the
 * API token and resends the credentials. After a successful login the activity closes, and
 * onDestroy posts ShowLoginInfoEvent.
 */
package pl.branerix.aktyprawne.login;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.analytics.AnalyticsSender;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreToolbarActivity;
import pl.branerix.aktyprawne.events.ShowErrorDialogEvent;
import pl.branerix.aktyprawne.events.ShowLoginInfoEvent;
import pl.branerix.aktyprawne.log.Logger;
import pl.branerix.aktyprawne.model.ApiToken;
import pl.branerix.aktyprawne.model.UserAuth;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;
import pl.branerix.aktyprawne.user.AuthManager;
import pl.branerix.aktyprawne.validation.ValidationCallback;
import pl.branerix.aktyprawne.validation.Validator;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LoginActivity extends CoreToolbarActivity implements ApiManager.ApiFallback, ValidationCallback {

	private static final String TAG = LoginActivity.class.getSimpleName();

	@Inject ApiManager apiService;
	@Inject PreferencesStorage preferencesStorage;
	@Inject AuthManager authManager;

	@BindView(R.id.email) EditText mEmailView;
	@BindView(R.id.password) EditText mPasswordView;
	@BindView(R.id.login_form) View mLoginFormView;
	@BindView(R.id.email_sign_in_button) View mEmailSignInButton;

	/**
	 * The single in-flight login chain; it is cancelled before each new attempt and when the
	 * activity is destroyed.
	 */
	private Subscription mSubscription;
	/**
	 * Set only in onNext after a successful login and read in onDestroy.
	 */
	private boolean isLoginValid;

	@Override protected void onDestroy() {
		super.onDestroy();
		// Unsubscribing here keeps a late response from touching views of a destroyed activity.
		cancelSubscription();

		// finish() in onNext does not destroy the activity at once, so the flag set right after it
		// is already true by the time this runs.
		if (isLoginValid) {
			EventBus.getDefault().post(new ShowLoginInfoEvent());
		}
	}

	private void cancelSubscription() {
		if (this.mSubscription != null) {
			this.mSubscription.unsubscribe();
			this.mSubscription = null;
		}
	}

	@Override public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.appComponent(this).inject(this);

		// Set up the login form.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle("");

		mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
				// Handles either the custom login IME action or IME_NULL, which is sent for the
				// Enter key; returning true consumes the event.
				if (id == R.id.login || id == EditorInfo.IME_NULL) {
					attemptLogin();
					return true;
				}
				return false;
			}
		});

		mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				attemptLogin();
			}
		});
	}

	@Override
	public boolean registerToEventBus() {
		return true;
	}

	/**
	 * Attempts to sign in the account specified by the login form.
	 * If there are form errors (empty fields), the
	 * errors are presented and no actual login attempt is made.
	 */
	private void attemptLogin() {

		// Without a connection only an error dialog is posted and no request is built.
		if (!App.isConnected()) {
			EventBus.getDefault().post(new ShowErrorDialogEvent(getString(R.string.no_internet)));
		} else {
			rxInput();
		}
	}

	@OnClick(R.id.btn_cancel)
	public void onCancel(View view) {
		finish();
	}

	private void rxInput() {
		// Cancelling first keeps a double tap from running two login requests at once.
		cancelSubscription();
		// No subscribeOn sits before flatMap, so reading the fields and validating them happen on
		// the calling (main) thread; if filter rejects the pair, the chain completes without
		// sending a request.
		this.mSubscription = input()
				.filter(isValid())
				.flatMap(performLogin())
				.subscribe(onNext(), onError());
	}

	private Func1<? super Pair<String,String>,? extends Observable<UserAuth>> performLogin() {
		return new Func1<Pair<String, String>, Observable<UserAuth>>() {
			@Override
			public Observable<UserAuth> call(Pair<String, String> result) {
				// The request runs on a new thread and its result is delivered back on the main
				// thread, where onNext touches views.
				return apiService.
						userAuth(result.first, result.second)
						.subscribeOn(Schedulers.newThread())
						.observeOn(AndroidSchedulers.mainThread());
			}
		};
	}

	private Func1<? super Pair<String,String>,Boolean> isValid() {
		return new Func1<Pair<String, String>, Boolean>() {
			@Override
			public Boolean call(Pair<String, String> result) {
				// Both checks run before they are combined, so empty email and empty password each
				// get their error shown; a plain && would skip the password check.
				boolean email = isEmailValid(result.first);
				boolean passwd = isPasswordValid(result.second);
				return email && passwd;
			}
		};
	}

	private Observable<Pair<String,String>> input() {
		return Observable.fromCallable(new Callable<Pair<String, String>>() {
			@Override
			public Pair<String, String> call() throws Exception {
				// Errors from a previous attempt are cleared before the fields are read again.
				onNoError();

				String login = LoginActivity.this.mEmailView.getText().toString();
				String password = LoginActivity.this.mPasswordView.getText().toString();

				return new Pair<>(login, password);
			}
		});
	}

	private Action1<Throwable> onError() {
		return new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				// verify receives the activity, which implements ApiFallback; only when it returns
				// false is the error logged and a generic Snackbar shown.
				if (!apiService.verify(throwable, LoginActivity.this)) {
					Logger.e(TAG, throwable.getMessage(), throwable);
					Snackbar.make(mLoginFormView, R.string.generic_error, Snackbar.LENGTH_LONG).show();
				}
			}
		};
	}

	private Action1<? super UserAuth> onNext() {
		return new Action1<UserAuth>() {
            @Override
            public void call(UserAuth userAuth) {
                // Login proceeds only if Validator.authCode accepts the status code and message;
                // the activity is passed as its ValidationCallback.
                if (Validator.authCode(userAuth.authStatusCode, userAuth.authErrorMessage, LoginActivity.this)) {
                    // The credentials are read again from the fields instead of reusing the
                    // validated pair.
                    authManager.login(userAuth, mPasswordView.getText().toString(), mEmailView.getText().toString());

                    finish();
                    isLoginValid = true;
                    AnalyticsSender.sendAction(LoginActivity.this, AnalyticsSender.ACTION.LOGIN_SUCCESFUL);
                    // Stores the login moment in milliseconds since the epoch.
                    preferencesStorage.loginTime(System.currentTimeMillis());
                }
            }
        };
	}

	@Override
	public void onValidationError(int code, String message) {
		EventBus.getDefault().post(new ShowErrorDialogEvent(message));
		AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.LOGIN_FAILED);
	}

	@Override
	public void onNoError() {
		mEmailView.setError(null);
		mPasswordView.setError(null);
	}

	private boolean isEmailValid(String email) {
		// Only emptiness is checked: null or "" fails, while a single space passes.
		boolean ok = !TextUtils.isEmpty(email);
		if (!ok) {
			mEmailView.setError(getString(R.string.field_cannot_be_empty));
		}
		return ok;
	}

	private boolean isPasswordValid(String password) {
		boolean ok = !TextUtils.isEmpty(password);
		if (!ok) {
			mPasswordView.setError(getString(R.string.field_cannot_be_empty));
		}
		return ok;
	}

	@Override public void doRepeat() {
		// Read here on the main thread, not in flatMap on the request's thread.
		final String login = mEmailView.getText().toString();
		final String password = mPasswordView.getText().toString();
		// Fetches a fresh ApiToken, stores it with updateToken, then resends the captured
		// credentials; both requests run on a new thread and their results reach onNext and
		// onError on the main thread, as in a normal login.
		mSubscription = this.apiService.auth()
				.flatMap(new Func1<ApiToken, Observable<UserAuth>>() {
					@Override public Observable<UserAuth> call(ApiToken apiToken) {
						LoginActivity.this.apiService.updateToken(apiToken.token);
						return apiService.userAuth(login, password);
					}
				})
				.subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(onNext(), onError());
	}
}
