/*
 * Provides text labels with the app's custom fonts, zero letter spacing and trailing ellipsis. All
 * three constructors apply the spacing and ellipsis. Only the attribute-taking constructors read
 * the font index from the font styleable and look it up in Comm_Params.ARRAY_FONT. setFont lets
 * code pick a font from that same list later.
 */
package com.app.audiobook.startup.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.app.audiobook.startup.R;
import com.app.audiobook.startup.utils.Comm_Params;
import com.app.audiobook.startup.utils.AudienLog;

public class BaseTextView extends AppCompatTextView {

    public BaseTextView(Context context) {
        super(context);
        initView();
    }

    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initFont(context, attrs);
    }

    public BaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initFont(context, attrs);
    }



    private void initView() {
        TypedValue lineSpacingMultiplier = new TypedValue();
        getResources().getValue(R.dimen.basic_text_line_spacing, lineSpacingMultiplier, true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(0.0f);
        }
        // Overflowing text is cut with "…" at the end; this only takes effect when the label is
        // limited to fewer lines than the text needs.
        setEllipsize(TextUtils.TruncateAt.END);
    }

    private void initFont(Context context, AttributeSet attrs){
        TypedArray typedAttrs = context.obtainStyledAttributes(attrs, R.styleable.font);
        // Attribute index 0 is the first entry of the font styleable, and a missing value defaults
        // to font 0.
        int iFontFamily = typedAttrs.getInt(0, 0);
        if (Comm_Params.ARRAY_FONT != null && Comm_Params.ARRAY_FONT.size() > 0)
            this.setTypeface(Comm_Params.ARRAY_FONT.get(iFontFamily));
        else
            AudienLog.d("TextView", "Can't used custom fonts");
    }

    /**
     * Expects Comm_Params.ARRAY_FONT to be loaded, because no check is made here.
     */
    public void setFont(int iFont){
        this.setTypeface(Comm_Params.ARRAY_FONT.get(iFont));
    }

}
