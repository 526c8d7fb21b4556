/*
 * TextView that paints its own rounded shape: first a white rounded rectangle, then the same shape
 * with borderPaint, filled for PRIMARY and stroked for the other styles, and finally the text on
 * top. setStyle clears the view's background and takes border and text colors from the current
 * organization's theme. Every constructor runs initialize, which applies PRIMARY. With no current
 * context or organization, setStyle records the style but leaves the colors as they were.
 */
package com.brivitra.patientengagement.homepage.itemfeed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.R;

/**
 *
 * ActionButton draws a rounded white background with a branded fill or border
 * depending on its style.
 */
public class ActionButton extends TextView
{
    private Paint borderPaint;
    private Paint backgroundPaint;
    private int cornerRadius;
    private int strokeWidth;
    private ButtonStyle style;

    public ActionButton(Context context)
    {
        super(context);
        initialize();
    }

    public ActionButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public ActionButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize()
    {
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        // The dp sizes are converted once at construction and truncated to whole pixels.
        strokeWidth = (int)UiUtil.convertDPtoPX(getContext(),2);

        cornerRadius = (int)UiUtil.convertDPtoPX(getContext(), 4);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(getResources().getColor(R.color.wp_White));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);

        setStyle(ButtonStyle.PRIMARY);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The background is drawn first so the border pass draws over it; for PRIMARY the fill
        // covers it completely.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, backgroundPaint);

        // The paint style is set again on every draw because setStyle can change the style between
        // draws.
        if (style == ButtonStyle.PRIMARY){
            borderPaint.setStyle(Paint.Style.FILL);
        } else {
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(strokeWidth);
        }

        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, borderPaint);

        // Drawn last so the text sits above both shapes.
        super.onDraw(canvas);
    }

    public enum ButtonStyle{
        PRIMARY,
        SECONDARY,
        TERTIARY
    }
    public void setStyle(ButtonStyle style){
        this.style = style;
        // Drops any background from XML or defaults, so only the shapes from onDraw show.
        setBackground(null);
        // When this returns during initialize, borderPaint keeps Paint's default color because no
        // color has been set yet.
        if(ContextProvider.get().getContext()==null || ContextProvider.get().getContext().getOrganization() ==null){
            return;
        }
        IPETheme theme = ContextProvider.get().getContext().getOrganization().getTheme();
        switch (style){
            // PRIMARY uses a branded fill with white text; SECONDARY draws the outline and text in
            // that same branded color; TERTIARY does the same with the action-button default
            // color.
            case PRIMARY:
                borderPaint.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BRIGHT));
                setTextColor(getResources().getColor(R.color.wp_White));

                break;
            case SECONDARY:
                borderPaint.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BRIGHT));
                setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.POSITIVE_BRIGHT));
                break;
            case TERTIARY:
                borderPaint.setColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.ACTION_BUTTON_DEFAULT_BACK));
                setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.ACTION_BUTTON_DEFAULT_BACK));
                break;
        }
    }
}
