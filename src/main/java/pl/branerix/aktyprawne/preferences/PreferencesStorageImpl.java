/*
 * Backs PreferencesStorage with one private SharedPreferences file that is opened again for each
 * read or write. Every key is the class's simple name plus a suffix. Writes use apply(), so they
 * are asynchronous. Login and password are stored as Base64 text. textZoom turns the stored text
 * size into a percentage.
 */
package pl.branerix.aktyprawne.preferences;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class PreferencesStorageImpl implements PreferencesStorage {

    private static final String TAG = PreferencesStorageImpl.class.getSimpleName();

    /**
     * Keys and the file name come from getSimpleName(), so renaming this class makes every value
     * saved under the old name unreachable.
     */
    private static final String PREFERENCES_NAME = TAG + "_preferences_";
    private static final String TOKEN_KEY = TAG + "_token_key_";
    private static final String PASSWD = TAG + "_user_1_";
    private static final String LOGIN = TAG + "_user_0_";
    private static final String TOKEN_TIME = TAG + "_token_time_";
    private static final String KEY_TEXT_SIZE = TAG + "_key_text_size_";
    private static final String SKUS = TAG + "_owned_skus_";
    private static final String CSS_UPDATE_TIME = TAG + "_css_update_time_";
    private static final String LOGIN_TIME = TAG + "_login_time_";
    private static final String NOTIFICATIONS = TAG + "_notifications_";
    private final Application app;

    @Override
    public long loginTime() {
        // A value of -1 means loginTime(long) has never been called.
        return sharedPreferences(app).getLong(LOGIN_TIME, -1);
    }

    @Override
    public void loginTime(long loginTime) {
        sharedPreferences(app).edit().putLong(LOGIN_TIME, loginTime).apply();
    }

    @Inject
    public PreferencesStorageImpl(Application application) {
        this.app = application;
    }

    public String currentToken() {
        // Returns null until saveToken has been called.
        return sharedPreferences(app).getString(TOKEN_KEY, null);
    }

    /**
     * Token and timestamp go through two separate editors and apply calls, so they are not
     * committed as one unit.
     */
    public void saveToken(String value) {
        editString(TOKEN_KEY, value);
        editLong(TOKEN_TIME, System.currentTimeMillis());
    }


    @Override
    public long tokenTime() {
        // Defaults to 0 rather than -1, so a token that was never saved reads as saved at the
        // epoch.
        return sharedPreferences(app).getLong(TOKEN_TIME, 0);
    }

    private void editString(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences(app).edit();
        editor.putString(key, value);
        editor.apply();
    }

    private void editLong(String key, Long value) {
        SharedPreferences.Editor editor = sharedPreferences(app).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void editBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences(app).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    private SharedPreferences sharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isNotificationsEnabled() {
        // Notifications count as enabled until setNotificationsEnable(false) is stored.
        return sharedPreferences(app).getBoolean(NOTIFICATIONS, true);
    }

    @Override
    public void setNotificationsEnable(boolean isEnable) {
        editBoolean(NOTIFICATIONS, isEnable);
    }


    @Override
    public boolean isEmptyLoginData() {
        // Checks the stored Base64 strings, so the result is true when either key is missing or
        // holds an empty string.
        String password = sharedPreferences(app).getString(PASSWD, "");
        String login = sharedPreferences(app).getString(LOGIN, "");

        return TextUtils.isEmpty(password) || TextUtils.isEmpty(login);
    }

    @Override
    public String password() {
        // A missing key decodes "" to an empty byte array, so the result is an empty string rather
        // than null.
        return new String(Base64.decode(sharedPreferences(app).getString(PASSWD, ""), Base64.DEFAULT));
    }

    @Override
    public void setPassword(String value) {
        // getBytes() uses the platform default charset, and password() decodes with the same
        // default. A null value throws NullPointerException.
        editString(PASSWD, new String(Base64.encode(value.getBytes(), Base64.DEFAULT)));
    }

    @Override
    public String login() {
        return new String(Base64.decode(sharedPreferences(app).getString(LOGIN, ""), Base64.DEFAULT));
    }

    @Override
    public void setLogin(String value) {
        editString(LOGIN, new String(Base64.encode(value.getBytes(), Base64.DEFAULT)));
    }

    @Override
    public void textSize(int value) {
        setInt(KEY_TEXT_SIZE, value);
    }

    private void setInt(String key, int value) {
        sharedPreferences(app).edit().putInt(key, value).apply();
    }

    private int getInt(String key, int defaultValue) {
        return sharedPreferences(app).getInt(key, defaultValue);
    }

    @Override
    public int textSize() {
        // Returns MIN (11) when no size has been stored.
        return getInt(KEY_TEXT_SIZE, MIN);
    }

    @Override
    public int textZoom() {
        // Maps size to a zoom step in 0..MAX-MIN and returns 100 + 10 per step. For example 15
        // gives 4 and 140, 5 clamps to 0 and 100, and 25 clamps to 8 and 180.
        int zoom = textSize() - MIN;
        if (zoom < 0) {
            zoom = 0;
        }
        if (zoom > MAX - MIN) {
            zoom = MAX - MIN;
        }
        return zoom * 10 + 100;
    }

    @Override
    public void skus(List<String> allOwnedSkus) {
        SharedPreferences.Editor editor = sharedPreferences(app).edit();
        // Copying into a HashSet drops duplicate SKUs and loses the list order.
        editor.putStringSet(SKUS, new HashSet<>(allOwnedSkus));
        editor.apply();
    }

    @Override
    public void skus(Set<String> updatedSkus) {
        SharedPreferences.Editor editor = sharedPreferences(app).edit();
        // Stores exactly the set the caller passes in.
        editor.putStringSet(SKUS, updatedSkus);
        editor.apply();
    }

    @Override
    public long cssUpdateTime() {
        // A value of -1 means no CSS update time has been recorded.
        return sharedPreferences(app).getLong(CSS_UPDATE_TIME, -1);
    }

    @Override
    public void cssUpdateTime(long cssUpdateTime) {
        sharedPreferences(app).edit().putLong(CSS_UPDATE_TIME, cssUpdateTime).apply();
    }

    @Override
    public Set<String> skus() {
        // When nothing is stored, returns a new empty set.
        return sharedPreferences(app).getStringSet(SKUS, new HashSet<String>());
    }
}
