/*
 * Hosts one search-related screen chosen by an integer type, opens documents clicked in it, and
 * puts non-free documents behind an access dialog. onCreate reads the type into mType and installs
 * the matching fragment. onSearchItemClick is fed by the event bus; it logs an analytics action
 * keyed on that same mType and then calls gotoDocument. gotoDocument either starts
 * DocumentActivity or shows a dialog whose buy and login buttons start another activity and set
 * mRefresh, so the next onResume asks the hosted fragment to invalidate itself.
 */
package pl.branerix.aktyprawne.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.analytics.AnalyticsSender;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.buy.PurchaseActivity;
import pl.branerix.aktyprawne.chronicle.ChronicleListFragment;
import pl.branerix.aktyprawne.codes.CodesActivityFragment;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.core.CoreFragmentActivity;
import pl.branerix.aktyprawne.document.DocumentActivity;
import pl.branerix.aktyprawne.document.related.RelatedFragment;
import pl.branerix.aktyprawne.events.SearchItemClickEvent;
import pl.branerix.aktyprawne.events.ShowLoginInfoEvent;
import pl.branerix.aktyprawne.login.LoginActivity;
import pl.branerix.aktyprawne.model.IDocument;
import pl.branerix.aktyprawne.user.AuthManager;

public class SearchActivity extends CoreFragmentActivity {

    private static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Bundle keys, each prefixed with the simple class name; SearchActivityFragment and
     * SearchJudgementsFragment read the search phrase under SEARCH_PHARSE.
     */
    public static final String SEARCH_PHARSE = TAG + "_search_pharse_";
    public static final String SEARCH_SOURCE = TAG + "_search_source";
    public static final String SEARCH_GROUP_NAME = TAG + "_search_group_name";
    public static final String SEARCH_CATEGORY = TAG + "_search_category";
    public static final String SEARCH_SIGNATURE = TAG + "_search_source_id";

    public static final String SEARCH_YEAR = TAG + "_search_year_";
    public static final String SEARCH_NUMBER = TAG + "_search_number_";
    public static final String SEARCH_PAGE = TAG + "_search_page_";

    /**
     * Key of the int that onCreate switches on; its value must be one of the SearchType constants
     * or onCreate throws.
     */
    public static final String SEARCH_TYPE = TAG + "+_search_type_";
    public static final String SEARCH_RELATION = TAG + "_search_relation_";
    public static final String SEARCH_DOC_ID = TAG + "_search_doc_id_";

    /**
     * Document-type strings: ACTS selects the legal-acts tabs, and OTHER selects the judgements
     * tabs and the judgements search.
     */
    public static final String DOC_TYPE_ACTS = "ACTS";
    public static final String DOC_TYPE_OTHER = "OTHER";

    /**
     * Values stored under SEARCH_TYPE; onCreate maps each to a fragment, while onSearchItemClick
     * maps only the first six to an analytics action, so judgements and chronicle send none.
     */
    public static interface SearchType {
        public static final int SEARCH_TYPE_PHARSE = 1;
        public static final int SEARCH_TYPE_ID = 2;
        public static final int SEARCH_TYPE_CODES = 3;
        public static final int SEARCH_TYPE_RELATED = 4;
        public static final int SEARCH_TYPE_HISTORY = 5;
        public static final int SEARCH_TYPE_FAVS = 6;
        public static final int SEARCH_TYPE_JUDGEMENTS = 7;
        public static final int SEARCH_TYPE_CHRONICLE = 8;

    }

    /**
     * Access dialog last shown by gotoDocument; the redirect methods dismiss it through this
     * reference.
     */
    private AlertDialog mDialog;
    /**
     * Search type read in onCreate and reused by onSearchItemClick to pick the analytics action.
     */
    private int mType;

    /**
     * Set by redirectTo before leaving for purchase or login and cleared on every onResume, so the
     * fragment is invalidated only on the first resume after such a redirect.
     */
    private boolean mRefresh;

    @Inject
    ApiManager apiManager;

    @Inject
    AuthManager authManager;

    /**
     * Fragment installed by onCreate; onResume calls invalidate on it.
     */
    private CoreFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any use of the injected managers; gotoDocument reads
        // authManager.
        App.appComponent(this).inject(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // These values become the fragment arguments. When SEARCH_TYPE is absent, mType is -1,
        // which reaches the default branch and throws.
        Bundle bundle = new Bundle(getBundleService().getAll());
        mType = bundle.getInt(SEARCH_TYPE, -1);

        fragment = null;
        switch (mType) {
            case SearchType.SEARCH_TYPE_PHARSE:
                // The same SearchActivityFragment serves three types; the action string put here
                // decides which pager adapter it builds (search, history or favourites).
                bundle.putString(SearchActivityFragment.SEARCH_ACTIVITY_FRAGMENT_ACTION,
                        SearchActivityFragment.ACTION_SEARCH);
                replaceFragment(fragment = SearchActivityFragment.newInstance(bundle), SearchActivityFragment.TAG);
                break;
            case SearchType.SEARCH_TYPE_ID:
                replaceFragment(fragment = AdvanceSearchRegulationFragment.newInstance(bundle), AdvanceSearchRegulationFragment.TAG);
                break;
            case SearchType.SEARCH_TYPE_CODES:
                // The codes and chronicle fragments are created without arguments.
                replaceFragment(fragment = CodesActivityFragment.newInstance(), CodesActivityFragment.TAG);
                break;
            case SearchType.SEARCH_TYPE_RELATED:
                replaceFragment(fragment = RelatedFragment.newInstance(bundle), RelatedFragment.TAG);
                break;
            case SearchType.SEARCH_TYPE_HISTORY:
                bundle.putString(SearchActivityFragment.SEARCH_ACTIVITY_FRAGMENT_ACTION, SearchActivityFragment.ACTION_HISTORY);
                replaceFragment(fragment = SearchActivityFragment.newInstance(bundle), SearchActivityFragment.TAG);
                break;
            case SearchType.SEARCH_TYPE_FAVS:
                bundle.putString(SearchActivityFragment.SEARCH_ACTIVITY_FRAGMENT_ACTION, SearchActivityFragment.ACTION_FAV);
                replaceFragment(fragment = SearchActivityFragment.newInstance(bundle), SearchActivityFragment.TAG);
                break;
            case SearchType.SEARCH_TYPE_JUDGEMENTS:
                replaceFragment(fragment = AdvanceSearchJudgementsFragment.newInstance(bundle), AdvanceSearchJudgementsFragment.TAG);
                break;
            case SearchType.SEARCH_TYPE_CHRONICLE:
                replaceFragment(fragment = ChronicleListFragment.newInstance(), ChronicleListFragment.TAG);
                break;
            default:
                throw new RuntimeException("Invalid search type");
        }
    }

    /**
     * Bus subscriber that hands login-info events to the base activity's handleLoginInfo.
     */
    @Subscribe
    public void onLoginInfoEvent(ShowLoginInfoEvent event) {
        super.handleLoginInfo(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(fragment != null) {
            // Example: tapping buy sets mRefresh and opens PurchaseActivity; on return onResume
            // sees true, invalidates the fragment, then resets the flag.
            if(mRefresh) {
                fragment.invalidate();
            }
        }
        mRefresh = false;
    }

    @Override
    public boolean registerToEventBus() {
        return true;
    }

    @Subscribe
    public void onSearchItemClick(SearchItemClickEvent event) {
        IDocument document = event.document;
        // Judgements and chronicle types match no case here, so they log nothing but still reach
        // gotoDocument.
        switch (mType) {
            case SearchType.SEARCH_TYPE_PHARSE:
            case SearchType.SEARCH_TYPE_ID:
                AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.OPEN_DOC_FROM_SEARCH, event.document.getId());
                break;
            case SearchType.SEARCH_TYPE_CODES:
                AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.OPEN_DOC_FROM_CODEXES, event.document.getId());
                break;
            case SearchType.SEARCH_TYPE_RELATED:
                AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.OPEN_DOC_FROM_RELATED, event.document.getId());
                break;
            case SearchType.SEARCH_TYPE_HISTORY:
                AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.OPEN_DOC_FROM_RECENTLY_VIEWED, event.document.getId());
                break;
            case SearchType.SEARCH_TYPE_FAVS:
                AnalyticsSender.sendAction(this, AnalyticsSender.ACTION.OPEN_DOC_FROM_FAVOURITES, event.document.getId());
        }

        gotoDocument(document, event.documentType);
    }

    public void gotoDocument(IDocument document, DocumentActivity.DocumentType documentType) {
        // Opens the document when it is free or the user holds either access right; otherwise
        // builds and shows the access dialog.
        if(document.getFree() || authManager.hasLexAccess() || authManager.hasNativeAccess()) {
                /* Start new activity */
            Intent intent = new Intent(this, DocumentActivity.class);
            intent.putExtra(DocumentActivity.DOCUMENT_ID, document.getId());
            // The type is sent as its enum ordinal, so DocumentActivity must map the int back
            // using the same constant order.
            intent.putExtra(DocumentActivity.DOCUMENT_TYPE, documentType.ordinal());
            startActivity(intent);
        } else {
                /* User has no access to document */
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.BlackTextToDialog);
            builder.setMessage(R.string.no_access_to_document);

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A throwaway LinearLayout supplies layout params for inflation without attaching the
            // view to it.
            View view = inflater.inflate(R.layout.dialog_access, new LinearLayout(this), false);

            view.findViewById(R.id.dialog_buy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redirectBuy(v);
                }
            });

            // Logged-in users get no login button; other users get one that opens LoginActivity.
            if (authManager.isLogged()) {
                view.findViewById(R.id.dialog_login).setVisibility(View.GONE);

            } else {
                view.findViewById(R.id.dialog_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        redirectLogin(v);
                    }
                });
            }

            view.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redirectClose(v);
                }
            });

            builder.setView(view);

            // Nothing is shown while the activity is finishing, and mDialog then keeps its
            // previous value.
            if(!isFinishing()) {
                mDialog = builder.create();
                mDialog.show();
            }
        }

    }

    /**
     * Button handler that starts PurchaseActivity, then dismisses the dialog.
     */
    public void redirectBuy(View v) {
        redirectTo(PurchaseActivity.class);
        redirectClose(v);
    }

    public void redirectLogin(View v) {
        redirectTo(LoginActivity.class);
        redirectClose(v);
    }

    /**
     * Dismisses only a dialog that exists and is showing, so repeated calls do nothing.
     */
    public void redirectClose(View v) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Sets mRefresh before starting the target, so returning to this activity refreshes the hosted
     * fragment.
     */
    private void redirectTo(Class classToRedirect) {
        Intent intent = new Intent(this, classToRedirect);
        mRefresh = true;
        startActivity(intent);
    }
}
