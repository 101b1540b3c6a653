/*
 * Gives buttons the app's custom fonts and zero letter spacing. Every constructor clears letter
 * spacing, but only the XML constructors read the font attribute. A button built in code keeps the
 * platform typeface until setFont is called with an index into the same shared
 * Comm_Params.ARRAY_FONT list.
 */
package com.app.audiobook.startup.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.AudienLog;

public class BaseButton extends AppCompatButton {

    public BaseButton(Context context) {
        super(context);
        initView();
    }

    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initFont(context, attrs);
    }

    public BaseButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initFont(context, attrs);
    }


    private void initView() {
        TypedValue lineSpacingMultiplier = new TypedValue();
        getResources().getValue(R.dimen.basic_text_line_spacing, lineSpacingMultiplier, true);
        lineSpacingMultiplier.getFloat();
        // setLetterSpacing exists only from API 21, so older devices keep their default spacing.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(0.0f);
        }
    }

    private void initFont(Context context, AttributeSet attrs) {
        TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.font);
        // Reads the first attribute of the font styleable; when the XML leaves it out, the default
        // 0 selects the first loaded font.
        int iFontFamily = typedAttrs.getInt(0, 0);
        if (Comm_Params.ARRAY_FONT != null && Comm_Params.ARRAY_FONT.size() > 0)
            setTypeface(Comm_Params.ARRAY_FONT.get(iFontFamily));
        else
            AudienLog.d("TextView", "Can't used custom fonts");
    }

    /**
     * Unlike initFont, this skips the null and size checks, so callers must make sure the fonts
     * are loaded first.
     */
    public void setFont(int iFont){
        setTypeface(Comm_Params.ARRAY_FONT.get(iFont));
    }

}
