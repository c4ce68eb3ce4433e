/*
 * Lists chronicle entries fetched from ApiManager and opens ChronicleActivity for the one tapped.
 * onAttach injects apiManager, and onCreateView shows a refresh spinner and starts the download.
 * The success callback, delivered on the main thread, stops the spinner and installs a
 * ChronicleListAdapter over the result. The adapter renders each entry as its title followed by
 * its release date and puts the entry's inforId in the launch intent.
 */
package pl.branerix.aktyprawne.chronicle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.model.Chronicle;
import pl.branerix.aktyprawne.model.ChronicleList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChronicleListFragment extends CoreFragment {
public static final String TAG = ChronicleListFragment.class.getSimpleName();
/**
 * Package-visible so the members injector can assign it.
 */
@Inject
ApiManager apiManager;
private UltimateRecyclerView mChronicleRecyclerView;
private ChronicleListAdapter mChronicleListAdapter;
private Subscription mSubscription;
/**
 * Passed to apiManager.chronicleList on each download.
 */
public static final int CHRONICLE_LIST_SIZE = 100;

public static ChronicleListFragment newInstance() {
    return new ChronicleListFragment();
}

        @Override
public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onCreateView, because downloadChronicleList dereferences
        // apiManager.
        App.appComponent(context).inject(this);
        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chronicle_list, container, false);
        mChronicleRecyclerView = (UltimateRecyclerView) view.findViewById(R.id.chronicle_recycler_view);
        mChronicleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mChronicleRecyclerView.setRefreshing(true);
        downloadChronicleList(new Action1<ChronicleList>() {
@Override
public void call(ChronicleList chronicleList) {
        // The spinner stops and the adapter is replaced only when both the response and its list
        // are non-null.
        if (chronicleList != null && chronicleList.list != null) {
        mChronicleRecyclerView.setRefreshing(false);
        mChronicleListAdapter = new ChronicleListAdapter(chronicleList.list);
        mChronicleRecyclerView.setAdapter(mChronicleListAdapter);
        }
        }
        });
        return view;
        }

@Override
public void onDestroyView() {
        super.onDestroyView();
        // onCreateView asks for the list again, so a request still running is dropped here.
        if (mSubscription != null) {
        mSubscription.unsubscribe();
        }
        }

private void downloadChronicleList(Action1<ChronicleList> action1) {
        // subscribeOn runs the request on a new thread. observeOn delivers both callbacks on the
        // main thread so they can touch views. The Subscription is kept so onDestroyView can
        // cancel it.
        mSubscription = apiManager.chronicleList(CHRONICLE_LIST_SIZE)
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(action1, new Action1<Throwable>() {
@Override
public void call(Throwable throwable) {
        // Every error, whatever its kind, shows the same short no_internet toast.
        Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        });
        }

/**
 * Inner rather than static so the click handler can use the fragment's getContext and
 * startActivity.
 */
public class ChronicleListAdapter extends RecyclerView.Adapter<ChronicleViewHolder> {

    private List<Chronicle> mChronicleList = new ArrayList<>();

    public ChronicleListAdapter(List<Chronicle> list) {
        // Copies the given elements into the adapter's own list; a null argument throws from
        // addAll.
        mChronicleList.addAll(list);
    }

    @Override
    public ChronicleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chronicle_item, parent, false);
        ChronicleViewHolder viewHolder = new ChronicleViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ChronicleViewHolder holder, final int position) {
        // The release date is parsed as yyyy-MM-dd and rewritten as a two-digit day, the full
        // month name in the default locale and a four-digit year. The row text is the title, then
        // " z ", then that date.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = formatter.parse(mChronicleList.get(position).releaseDate);
            SimpleDateFormat formater = new SimpleDateFormat("dd MMMM yyyy");
            holder.mDescription.setText(mChronicleList.get(position).title + " " + "z" + " "+ formater.format(date));
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and this row's text is not set.
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new ChronicleActivity carrying this entry's inforId under
                // ChronicleActivity.INFOR_ID.
                Intent intent = new Intent(getContext(), ChronicleActivity.class);
                intent.putExtra(ChronicleActivity.INFOR_ID, mChronicleList.get(position).inforId);
                startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChronicleList.size();
    }
}

/**
 * Static because it needs nothing from the fragment; it looks up the row's text view once per
 * holder.
 */
public static class ChronicleViewHolder extends RecyclerView.ViewHolder {
    private TextView mDescription;
    public ChronicleViewHolder(View v) {
        super(v);
        mDescription = (TextView) v.findViewById(R.id.document_title);
    }
}
}
