/*
 * Sends named user-action events to Firebase Analytics through one lazily created
 * FirebaseAnalytics instance held in a static field. Callers may call initialize early, but the
 * send path also creates the instance on first use, so no call order is required. Each event
 * carries an item name and a numeric value, and the shorter public overloads fill the missing
 * parts with null. The nested ACTION class holds the event name strings.
 */
package pl.branerix.aktyprawne.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsSender {
    /**
     * Shared by all callers; once set it is never replaced or cleared.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Repeat calls do nothing once the instance exists, so only the first caller's context reaches
     * getInstance.
     */
    public static void initialize(Context context) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    /**
     * Private core that every public overload funnels into.
     */
    private static void sendAction(Context context, String actionName, String actionResult, Long actionNum) {

        // A missing count is sent as 0, so each event always carries a VALUE param. For example,
        // sendAction(ctx, "menu_about") logs an ITEM_NAME of null and a VALUE of 0.
        if (actionNum == null) {
            actionNum = 0L;
        }

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, actionResult);
        params.putLong(FirebaseAnalytics.Param.VALUE, actionNum);

        // This lazy setup lets events be logged even if initialize was never called, using this
        // call's context.
        if (mFirebaseAnalytics == null) {
            initialize(context);
        }

        mFirebaseAnalytics.logEvent(actionName, params);
    }

    /**
     * Overload for events with a result label but no count.
     */
    public static void sendAction(Context context, String actionName, String actionResult) {
        sendAction(context, actionName, actionResult, null);
    }

    /**
     * Overload for events with only a name.
     */
    public static void sendAction(Context context, String actionName) {
        sendAction(context, actionName, null, null);
    }

    /**
     * Actions important for tracking user activity through the app
     */
    public static class ACTION {
        /* Start-end app*/
        public static final String APP_OPEN = "app_open";
        public static final String APP_CLOSE = "app_close";

        /* Login and errors */
        public static final String LOGIN_FAILED = "login_failed";
        public static final String LOGIN_SUCCESFUL = "login_successful";

        /* Buy */
        public static final String BUY_SUBSCRIPTION = "buy_subscription";
        /* Main screen - open codex etc */
        public static final String HOME_OPEN_RECENTLY_VIEWED = "home_open_recently_viewed";
        /**
         * The constant names say CODEX, but the logged values say "codes"; the value is what
         * analytics receives.
         */
        public static final String HOME_OPEN_CODEX = "home_open_codes";
        public static final String HOME_OPEN_FAVORITES = "home_open_favorites";

        /* Menu in left side drawer */
        public static final String MENU_OPEN_CODEX = "menu_open_codes";
        public static final String MENU_OPEN_FAVOURITES = "menu_open_favourites";
        public static final String MENU_OPEN_BUY_SUBSCRIPTION = "menu_open_buy_subscription";
        public static final String MENU_ABOUT = "menu_about";
        public static final String MENU_LOGOUT = "menu_logout";
        public static final String MENU_GOTO_LOGIN = "menu_login";
        /*Open sub activity screen*/
        public static final String DOC_CONTENT = "doc_content";

        /*Document related action*/
        public static final String SEARCH_IN_DOC = "doc_search";
        public static final String RELATED_DOC = "doc_related";
        public static final String FONT_SIZE = "doc_font_size";
        public static final String FAVORITE_ADD = "doc_add_to_favourite";
        public static final String FAVORITE_REMOVE = "doc_remove_form_favourite";

        /*Open document screen Params */
        public static final String SEARCH_TITLE = "search_title";
        public static final String SEARCH_ID = "search_id";

        /**
         * Each OPEN_DOC_FROM value names the screen a document was opened from, so document opens
         * can be told apart by origin.
         */
        public static final String OPEN_DOC_FROM_SEARCH = "open_doc_from_search";
        public static final String OPEN_DOC_FROM_CODEXES = "open_doc_from_codes";
        public static final String OPEN_DOC_FROM_FAVOURITES = "open_doc_from_favourites";
        public static final String OPEN_DOC_FROM_RELATED = "open_doc_from_related";
        public static final String OPEN_DOC_FROM_RECENTLY_VIEWED = "open_doc_from_recently_viewed";
    }
}
