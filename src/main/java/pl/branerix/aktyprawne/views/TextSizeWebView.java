package pl.branerix.aktyprawne.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pl.branerix.aktyprawne.app.App;
import pl.branerix.aktyprawne.events.TextSizeChangedEvent;
import pl.branerix.aktyprawne.preferences.PreferencesStorage;

/**
 * WebView that shows its text at the stored text zoom and follows TextSizeChangedEvent while it is
 * attached to a window.
 */
public class TextSizeWebView extends WebView {

    @Inject
    PreferencesStorage settings;

    public TextSizeWebView(Context context) {
        super(context);
        initialize();
    }

    public TextSizeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TextSizeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        if (!isInEditMode()) {
            // Injection is skipped in layout preview, so settings is read only outside edit mode.
            App.appComponent(getContext()).inject(TextSizeWebView.this);
            getSettings().setTextZoom(settings.textZoom());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * TextSizeView stores the new size before it posts the event, so the stored zoom is already
     * the new one here.
     */
    @Subscribe
    public void onTextSizeChanged(TextSizeChangedEvent event) {
        getSettings().setTextZoom(settings.textZoom());
    }
}
