/*
 * Screen that lists the purchasable subscriptions and links to the privacy policy and the service
 * terms. onAttach injects dependencies before onCreateView uses AuthManager. onCreateView binds
 * the views, sets up the list and toolbar and wires the link labels. While started, the fragment
 * is registered on the default EventBus and fills the list from the SkuDetailsRetrivedEvent that
 * PurchaseActivity posts after querying the store; an event posted while it is stopped is not
 * received.
 */
package pl.branerix.aktyprawne.buy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.billing.SkuDetails;
import pl.branerix.aktyprawne.content.ContentManager;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.events.SkuDetailsRetrivedEvent;
import pl.branerix.aktyprawne.user.AuthManager;

@SuppressLint("NonConstantResourceId")
public class PurchaseFragment extends CoreFragment {
    /**
     * Opened in an external viewer through an ACTION_VIEW intent.
     */
    private static final String PRIVACY_POLICY_LINK = "https://consents.publisher.example/privacy-policy.html";
    private static final String REGULATION_LINK = "https://terms.publisher.example/service-terms.pdf";
    public static final String TAG = PurchaseFragment.class.getSimpleName();
    /**
     * Created with the fragment, so the same adapter and its items are reused if the view is
     * created again within one instance.
     */
    private final ProductAdapter adapter = new ProductAdapter();
    @BindView(R.id.purchase_header)
    TextView textView;

    @BindView(R.id.purchase_progress)
    ProgressBar progressBar;
    @BindView(R.id.purchase_list)
    RecyclerView list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.purchase_logo)
    ImageView bottomLogo;
    @BindView(R.id.privacyPolicyLabel)
    TextView privacyPolicyLabel;
    @BindView(R.id.regulationLabel)
    TextView regulationLabel;

    @Inject
    ContentManager contentManager;
    @Inject
    AuthManager authManager;


    @Override
    public void onStart() {
        super.onStart();
        // Guarded because EventBus throws when a subscriber that is already registered registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuDetailsRetrivedEvent event) {
        // A null or empty list shows the no-products message and hides both the spinner and the
        // list.
        if (event.list == null || event.list.isEmpty()) {
            textView.setText(R.string.no_products);
            hideLoading();
            list.setVisibility(View.GONE);
        } else {
            hideLoading();
            // Copied into a new list before it goes to the adapter, which appends it to any rows
            // already shown.
            List<Pair<SkuDetails, String>> list = new ArrayList<>(event.list);
            adapter.addItems(list);
        }
    }

    private void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.purchase_fragment, container, false);
        // Views must be bound before setupPurchaseList and setupButtons touch them.
        ButterKnife.bind(this, view);
        setupPurchaseList();
        setupButtons();
        return view;
    }

    private void setupButtons() {
        regulationLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUrl(REGULATION_LINK);
            }
        });
        privacyPolicyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadUrl(PRIVACY_POLICY_LINK);
            }
        });
    }

    private void loadUrl(String url) {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    private void setupPurchaseList() {
        // A user who already has access sees the has-access text with the list hidden; the adapter
        // and toolbar are still set up below.
        if(authManager.hasAccess()){
            textView.setText(R.string.has_access);
            hideLoading();
            list.setVisibility(View.GONE);
        }
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(this.adapter);
        final FragmentActivity activity = getActivity();
        // The toolbar becomes the action bar only when the host is an AppCompatActivity; it then
        // shows the up arrow and an empty title.
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).setSupportActionBar(this.toolbar);
            ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((AppCompatActivity) activity).getSupportActionBar().setTitle("");
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach, which runs before onCreateView, so authManager is already
        // set when setupPurchaseList reads it.
        App.appComponent(context).inject(this);
    }

    public static CoreFragment newInstance() {
        return new PurchaseFragment();
    }

}
