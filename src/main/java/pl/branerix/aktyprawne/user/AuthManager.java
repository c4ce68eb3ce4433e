/*
 * Contract for stored credentials, access checks and the login and logout lifecycle, with reactive
 * hooks before and after a login.
 */
package pl.branerix.aktyprawne.user;

import pl.branerix.aktyprawne.model.UserAuth;

import rx.Observable;

public interface AuthManager {

    String userName();

    String password();

    boolean isLogged();

    boolean hasLexAccess();

    boolean hasNativeAccess();

    boolean hasAccess();

    Observable<Void> onPreLogin(boolean autoLogin);

    Observable<Boolean> onPostLogin();

    void login(UserAuth userAuth, String password, String userName);

    boolean hasLoginInfo();

    public void logout();
}
