package pl.branerix.aktyprawne.chronicle;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.api.ApiManager;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.core.CoreFragment;
import pl.branerix.aktyprawne.model.ChronicleContent;
import pl.branerix.aktyprawne.model.ChronicleSection;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Content of one chronicle, the one whose inforId ChronicleActivity passes under INFOR_ID: its
 * title and its sections in API order. Tapping a section opens it in ChronicleDetailsFragment.
 */
public class ChronicleFragment extends CoreFragment {
    public static final String TAG = ChronicleFragment.class.getSimpleName();
    @Inject
    ApiManager apiManager;
    private TextView mTitle;
    private RecyclerView mSectionsRecyclerView;

    public static ChronicleFragment newInstance(Bundle bundle) {
        ChronicleFragment fragment = new ChronicleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection must happen before onCreateView, because that method uses apiManager.
        App.appComponent(context).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chronicle, container, false);
        mTitle = (TextView) view.findViewById(R.id.chronicle_title);
        mSectionsRecyclerView = (RecyclerView) view.findViewById(R.id.chronicle_sections);
        mSectionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        String inforId = getArguments().getString(ChronicleActivity.INFOR_ID);
        downloadChronicle(inforId, new Action1<ChronicleContent>() {
            @Override
            public void call(ChronicleContent chronicleContent) {
                if (chronicleContent != null && chronicleContent.content != null
                        && chronicleContent.content.sections != null) {
                    mTitle.setText(chronicleContent.content.title);
                    mSectionsRecyclerView.setAdapter(new ChronicleSectionsAdapter(chronicleContent.content.sections));
                }
            }
        });
        return view;
    }

    private void downloadChronicle(String inforId, Action1<ChronicleContent> action1) {
        // The request runs on a new thread. Results and errors come back on the main thread, where
        // views and Toast may be used.
        apiManager.chronicle(inforId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every failure shows the no-internet message, whatever its cause.
                        Toast.makeText(getContext(), R.string.no_internet, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public class ChronicleSectionsAdapter extends RecyclerView.Adapter<ChronicleSectionViewHolder> {

        private List<ChronicleSection> mSections = new ArrayList<>();

        public ChronicleSectionsAdapter(List<ChronicleSection> list) {
            // Copies the entries in API order.
            mSections.addAll(list);
        }

        @Override
        public ChronicleSectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.chronicle_section_item, parent, false);
            return new ChronicleSectionViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ChronicleSectionViewHolder holder, final int position) {
            holder.mSectionTitle.setText(mSections.get(position).section);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChronicleActivity) getActivity()).openChronicle(mSections.get(position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSections.size();
        }
    }

    public static class ChronicleSectionViewHolder extends RecyclerView.ViewHolder {
        private TextView mSectionTitle;

        public ChronicleSectionViewHolder(View v) {
            super(v);
            mSectionTitle = (TextView) v.findViewById(R.id.chronicle_section_title);
        }
    }
}
