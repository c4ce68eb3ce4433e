/*
 * An editable text field that loads its typeface from an app asset when it is constructed. Every
 * constructor calls init, which chooses the font file from the fontName attribute or falls back to
 * Roboto-Regular, and sets it on the field.
 */
package pl.branerix.aktyprawne.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import pl.branerix.aktyprawne.R;

public class RobotoFontEditText extends AppCompatEditText {
    private static final String FONT_DEFAULT = "Roboto-Regular.ttf";

    private String mFont;

    public RobotoFontEditText(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RobotoFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RobotoFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(final Context pContext, AttributeSet pAttrs, int pDefStyleAttr) {
        // Skipped in the layout editor preview, where assets are not loaded, so mFont stays null
        // there.
        if (isInEditMode()) {
            return;
        }

        mFont = FONT_DEFAULT; //Default font name

        if (pAttrs != null) {
            // Shares the RobotoFontTextView styleable with the other font views. For example,
            // fontName Roboto-Medium resolves to Roboto-Medium.ttf, and an absent or empty
            // attribute leaves Roboto-Regular.ttf.
            String fontIn = pContext.obtainStyledAttributes(pAttrs,
                    R.styleable.RobotoFontTextView).getString(R.styleable.RobotoFontTextView_fontName);
            if (!TextUtils.isEmpty(fontIn)) {
                //Wybrana czcionka nie null i niepusta
                mFont = fontIn + ".ttf";
            }
        }

        // If the asset cannot be found or read, the exception is printed and the field keeps its
        // inherited typeface.
        try {
            Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), mFont);
            setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
