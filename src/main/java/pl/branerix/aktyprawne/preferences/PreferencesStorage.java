/*
 * Declares the stored settings the app reads and writes: a token with the time it was saved, login
 * and password, a text size with a zoom derived from it, owned SKUs, a CSS update time, a login
 * time and a notifications switch.
 */
package pl.branerix.aktyprawne.preferences;

import java.util.List;
import java.util.Set;

public interface PreferencesStorage {

    /**
     * MIN is the default text size in PreferencesStorageImpl, and textZoom clamps the size into
     * MIN..MAX.
     */
    int MIN = 11;
    int MAX = 19;


    String currentToken();

    void saveToken(String token);

    long tokenTime();

    boolean isEmptyLoginData();

    String password();

    void setPassword(String value);

    String login();

    void setLogin(String value);

    void textSize(int value);

    int textSize();

    int textZoom();

    void skus(List<String> allOwnedSkus);

    void skus(Set<String> updatedSkus);

    long cssUpdateTime();

    void cssUpdateTime(long currentTimeMillis);

    Set<String> skus();

    long loginTime();

    void loginTime(long currentTimeMillis);

    void setNotificationsEnable(boolean isEnable);

    boolean isNotificationsEnabled();

}
