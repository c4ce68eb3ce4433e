/*
 * A panel for picking the reading text size, which is held on an embedded SeekBar as size minus
 * MIN. initialize injects PreferencesStorage, inflates dialog_text_size into this layout and binds
 * its views, and onCreateView then sets the bar from the saved size. Dragging the bar or pressing
 * the plus or minus button saves the new size to settings and posts a TextSizeChangedEvent with
 * it. A click on the panel itself posts HideTextSizeEvent.
 */
package pl.branerix.aktyprawne.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import pl.branerix.aktyprawne.R;
import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.events.HideTextSizeEvent;
import pl.branerix.aktyprawne.events.TextSizeChangedEvent;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;

public class TextSizeView extends LinearLayout implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public static final String TAG = TextSizeView.class.getSimpleName();

    @BindView(R.id.text_button_plus)
    ImageButton plus;
    @BindView(R.id.text_button_minus)
    ImageView minus;
    @BindView(R.id.text_size_progress)
    SeekBar progress;

    /**
     * The +/- buttons cap progress at MAX - MIN.
     */
    public static final int MIN = 11;
    /**
     * With MIN 11, progress 0 stands for size 11 and progress 8 for size 19.
     */
    public static final int MAX = 19;

    @Inject
    PreferencesStorage settings;

    public TextSizeView(Context context) {
        super(context);
        initialize();
    }

    public TextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    public TextSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextSizeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    private void initialize() {
        // Injection is skipped in the layout editor preview, so settings stays null there and
        // onCreateView has to guard its use.
        if (!isInEditMode()) {
            App.appComponent(getContext()).inject(TextSizeView.this);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflation must come after injection, because onCreateView reads settings to set the
        // starting progress.
        View inner = onCreateView(inflater, this, null);
        addView(inner);
        // A click on the panel outside its child controls reaches onClick, which asks for the
        // panel to be hidden.
        setOnClickListener(TextSizeView.this);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_text_size, container, false);
        ButterKnife.bind(TextSizeView.this, view);

        if (!isInEditMode()) {
            // A saved size of 15 gives progress 4. This setProgress is not from the user, so
            // onProgressChanged neither saves it back nor posts an event.
            progress.setProgress(settings.textSize() - MIN);
        }

        progress.setOnSeekBarChangeListener(TextSizeView.this);
        return view;
    }

    @OnClick({R.id.text_button_minus, R.id.text_button_plus})
    public void changeProgressValue(View view) {
        // Both buttons share this handler and are told apart by their view id.
        int viewId = view.getId();
        int progressValue = progress.getProgress();
        int changedValue = progressValue;

        if (R.id.text_button_minus == viewId) {
            if (changedValue > 0) changedValue--;
        } else if (R.id.text_button_plus == viewId) {
            if (changedValue < MAX - MIN) changedValue++;
        }

        // Example: minus at progress 3 gives 2, which stores size 13 and posts an event with 13.
        // Plus at progress 8, or minus at 0, leaves the value unchanged, so nothing is saved or
        // posted.
        if (changedValue != progressValue) {
            settings.textSize(changedValue + MIN);
            // This programmatic setProgress reaches onProgressChanged with fromUser false, so the
            // size is not saved or posted a second time.
            progress.setProgress(changedValue);

            EventBus.getDefault().post(new TextSizeChangedEvent(changedValue + MIN));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {
        // Only user drags are saved and broadcast here, since programmatic changes are saved by
        // the code that makes them.
        if (fromUser) {
            settings.textSize(progressValue + MIN);

            EventBus.getDefault().post(new TextSizeChangedEvent(progressValue + MIN));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Ignored
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ignored
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new HideTextSizeEvent());
    }
}
