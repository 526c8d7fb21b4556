/*
 * Draws a floating bottom action button by hand: a rounded pill holding a tinted icon and an
 * upper-cased label. A single progress value from 0 to 1 shrinks the pill toward its end edge and
 * fades the label. setRecyclerView or setScrollView attaches listeners that call handleScroll,
 * which hides the button when scrolling down past a threshold and shows it again at the top. hide
 * and show animate progress through an ObjectAnimator on the "animation" property. Each progress
 * step reruns layoutContent and refreshes the drawing and outline. Touches count only inside the
 * pill bounds.
 */
package epic.mychart.android.library.customviews;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ScrollView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.ActivityUtil;

public class BottomButton extends View
{
    private boolean rightToLeft;
    /**
     * Inset between the view edge and the pill on every side.
     */
    private int margin;
    private int cornerRadius;
    /**
     * Button height plus a margin above and below; requested for both width and height in
     * onMeasure.
     */
    private int defaultHeight;


    private int normalColor;
    private int pressedColor;
    private Paint fillPaint;
    private Drawable icon;


    private int iconGap;
    private int iconSize;
    private int iconTop;

    private String text;
    private String displayText;
    private float textY;
    private float textWidth;
    private float textCenterY;
    private TextPaint textPaint;
    float textBaseline;
    private Rect textBounds;

    /**
     * 0 is fully collapsed to the icon, 1 is fully expanded with the label.
     */
    private float progress;
    private boolean shown;

    private ObjectAnimator animator;
    /**
     * Pill rectangle in view coordinates, shared by drawing, hit testing and the outline.
     */
    RectF bounds;

    public BottomButton(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BottomButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setRecyclerView(RecyclerView rv)
    {
        if (rv == null) return;

        rv.addOnScrollListener(new RecyclerScrollListener(this));
    }

    public void setScrollView(ScrollView scrollView)
    {
        if (scrollView == null) return;

        // The listener keeps a reference to both this button and the scroll view for as long as it
        // stays registered.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollChangedListener(this, scrollView));
    }

    public void hide()
    {
        if (!shown) return;

        shown = false;

        // Animates from the current progress, so hiding mid-expansion continues from where the
        // button is.
        animateProgress(progress, 0.0f);
    }

    private void init(Context context, AttributeSet attrs)
    {
        rightToLeft = context.getResources().getBoolean(R.bool.wp_is_right_to_left);
        margin = context.getResources().getDimensionPixelOffset(R.dimen.wp_general_margin);
        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen.wp_general_button_corner_radius);
        defaultHeight = context.getResources().getDimensionPixelOffset(R.dimen.wp_general_bottom_button_height) + margin * 2;
        iconGap = context.getResources().getDimensionPixelOffset(R.dimen.wp_general_margin_half);
        iconSize = (int) getResources().getDimension(R.dimen.wp_general_bottom_button_image_size);
        bounds = new RectF();
        textBounds = new Rect();

        normalColor = ContextCompat.getColor(context, R.color.Branding_BottomButtonColor);
        pressedColor = ContextCompat.getColor(context, R.color.Branding_BottomButtonPressedColor);
        fillPaint = new Paint();
        fillPaint.setColor(normalColor);
        fillPaint.setAntiAlias(true);

        textPaint = ActivityUtil.createTextPaint(getContext(), R.style.WP_Text_Button_Big);

        // Clipping to the rounded outline keeps the full-view fill in onDraw visible only inside
        // the pill.
        setOutlineProvider(new OutlineProvider(this));
        setClipToOutline(true);
        setElevation(getContext().getResources().getDimensionPixelSize(R.dimen.cardview_default_elevation));

        // When inflated from XML, the icon comes from android:src and the label from android:text.
        if(attrs != null)
        {
            int drawable = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
            int textAttr = android.R.attr.text;
            TypedArray array = context.obtainStyledAttributes(attrs, new int[]{textAttr});
            setText(array.getText(0).toString());
            setDrawable(drawable);
        }

        shown = true;

        // Starts fully expanded; no invalidate is needed before the view is drawn the first time.
        setProgress(1.0f, false);
    }

    private void layoutContent()
    {
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Width goes linearly from the inner height at progress 0 to the full inner width at 1.
        // Example: width 400, height 80, margin 16 gives 48 + (400 - 32 - 48) * 0.5 = 208 at
        // progress 0.5.
        int circleSize = height - margin * 2;
        int currentWidth = (int)(circleSize + (width - margin * 2 - circleSize) * progress);

        // The end edge stays fixed (right in left-to-right, left in right-to-left), so the pill
        // shrinks toward it.
        float rectLeft = rightToLeft ? margin : width - (currentWidth + margin);
        float rectRight = rectLeft + currentWidth;

        bounds.set(rectLeft, margin, rectRight, height - margin);

        textBaseline = height / 2 - margin + progress * (cornerRadius - (height / 2 - margin));

        // Room left for the label after the icon, the gap and a margin on each side.
        float maxTextWidth = bounds.width() - iconSize - iconGap - margin * 2;
        float textSize = 16;
        displayText = text;
        // Tries sizes from 16sp down to 8sp, nine at most, and stops at the first that fits. The
        // paint keeps the last size tried.
        do
        {
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textWidth = textBounds.width();
            textSize -= 1;
        } while(textWidth > maxTextWidth && textSize >= 8);

        // If even 8sp is too wide, the label is cut with an ellipsis at the end and its width is
        // clamped to the room.
        if(textWidth > maxTextWidth)
        {
            displayText = TextUtils.ellipsize(text, textPaint, maxTextWidth, TextUtils.TruncateAt.END).toString();
            textWidth = maxTextWidth;
        }

        // Measured from the full text; used to center the glyphs vertically on the pill.
        textCenterY = textBounds.exactCenterY();
        iconTop = (int)(bounds.centerY() - iconSize / 2);

        updateTextY();
    }

    private void updateTextY()
    {
        textY = bounds.centerY() - textCenterY;
    }

    @Keep
    //Accessed via reflection
    public void setAnimation(float progress)
    {
        setProgress(progress, true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), fillPaint);

        int textX;
        int iconLeft;
        if (rightToLeft)
        {
            // The content block is the icon plus gap and label, weighted by progress and centered
            // in the pill. At 0 only the icon counts, so it sits centered. Right-to-left puts the
            // label first and the icon after it.
            textX = (int)(bounds.left + (bounds.width() - ((iconSize + iconGap) * progress + textWidth)) / 2);
            iconLeft = (int)((int)(bounds.left + (bounds.width() - (iconSize + (iconGap + textWidth) * progress)) / 2) + (iconGap + textWidth) * progress);
        }
        else
        {
            // Left-to-right puts the icon first, with the label shifted right by the
            // progress-weighted icon and gap. Example at progress 0: iconLeft = left + (width -
            // iconSize) / 2.
            textX = (int)((int)(bounds.left + (bounds.width() - (textWidth + (iconSize + iconGap) * progress)) / 2) + (iconSize + iconGap) * progress);
            iconLeft = (int)(bounds.left + (bounds.width() - (iconSize + (iconGap + textWidth) * progress)) / 2);
        }

        canvas.drawText(displayText, textX, textY, textPaint);

        // The icon must have been set through setDrawable before the first draw.
        icon.setBounds(iconLeft, iconTop, iconLeft + iconSize, iconTop + iconSize);
        icon.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Both sides ask for defaultHeight; only an exact or smaller limiting spec yields another
        // size.
        setMeasuredDimension(resolveSizeAndState(defaultHeight, widthMeasureSpec, 1),
                             resolveSizeAndState(defaultHeight, heightMeasureSpec, 1));
        // bounds depends on the measured size, so it is rebuilt on every measure.
        layoutContent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled()) return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // A press outside the pill is not consumed and the fill stays unchanged.
            if (bounds.contains(event.getX(), event.getY()))
            {
                fillPaint.setColor(pressedColor);
                invalidate();
                return true;
            }
            else
            {
                return false;
            }
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            // Clicks only when the release also lands inside the pill; the fill resets either way.
            boolean wasClicked = bounds.contains(event.getX(), event.getY());
            if (wasClicked)
            {
                playSoundEffect(SoundEffectConstants.CLICK);
                callOnClick();
            }

            fillPaint.setColor(normalColor);
            invalidate();
            return wasClicked;
        }
        else if (event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            fillPaint.setColor(normalColor);
            invalidate();
            return true;
        }

        return false;
    }

    public void show()
    {
        if (shown) return;

        shown = true;

        animateProgress(progress, 1.0f);
    }

    private void animateProgress(float start, float end)
    {
        // No animation when already at the target; a running one is cancelled so two never
        // compete.
        if (start == end) return;

        if (animator != null && animator.isRunning()) animator.cancel();

        animator = ObjectAnimator.ofFloat(this, "animation", start, end);
        animator.setDuration(300L);
        animator.setStartDelay(50L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    private void setProgress(float progress, boolean animating)
    {
        this.progress = progress;
        // The label fades with progress, e.g. 0.5 gives alpha 127.
        textPaint.setAlpha((int)(progress * 255));

        layoutContent();

        // Only animation steps redraw and refresh the outline; the call from init passes false.
        if (animating)
        {
            invalidate();
            invalidateOutline();
        }
    }

    /**
     * The second argument is the scroll position: at 0 the button shows, and it hides only on a
     * downward step past the threshold. Scrolling up elsewhere leaves the state unchanged.
     */
    private void handleScroll(int dXorY, int scrollState)
    {
        if (scrollState == 0)
            show();
        else
        {
            if (dXorY > 0 && scrollState > getResources().getDimensionPixelSize(R.dimen.wp_general_bottom_button_offset_threshold))
            {
                hide();
            }
        }
    }

    public void setDrawable(int drawableId)
    {
        // The cast expects a bitmap drawable. The bitmap is scaled to an iconSize square and
        // tinted with the button text color, using the theme-aware overload on API 23 and up.
        BitmapDrawable drawable = (BitmapDrawable)getResources().getDrawable(drawableId);
        if (drawable != null)
        {
            icon = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(drawable.getBitmap(), iconSize, iconSize, true));
            int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? getResources().getColor(R.color.Branding_BottomButtonTextColor, null)
                    : getResources().getColor(R.color.Branding_BottomButtonTextColor);
            ActivityUtil.tintDrawable(icon, color);
        }
        else
        {
            icon = null;
        }
    }

    public void setText(int resId)
    {
        setText((String)getContext().getText(resId));
    }

    public void setText(String text)
    {
        Rect bounds = new Rect();
        // The content description keeps the original casing; only the drawn label is upper-cased.
        setContentDescription(text);
        text = text.toUpperCase();
        this.text = text;
        // Measured at the current paint size so drawing has usable values before the next layout.
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        textWidth = bounds.width();
        textCenterY = bounds.exactCenterY();

        updateTextY();

        // The label is fitted to the button again on the next layout.
        requestLayout();
        invalidate();
    }

    /**
     * Collapses the button while the list scrolls down, expands it at the top.
     */
    private static class RecyclerScrollListener extends RecyclerView.OnScrollListener
    {
        private final BottomButton button;

        RecyclerScrollListener(BottomButton button)
        {
            this.button = button;
        }

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy)
        {
            // Passes the vertical step and the current vertical scroll offset.
            button.handleScroll(dy, rv.computeVerticalScrollOffset());
        }
    }

    /**
     * The same for a ScrollView, from the change of its scroll position.
     */
    private static class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener
    {
        private final BottomButton button;
        private final ScrollView scrollView;
        private int lastY;

        ScrollChangedListener(BottomButton button, ScrollView scrollView)
        {
            this.button = button;
            this.scrollView = scrollView;
        }

        @Override
        public void onScrollChanged()
        {
            int y = scrollView.getScrollY();
            // lastY starts at 0, so the first change counts the full scroll position as the step.
            button.handleScroll(y - lastY, y);
            lastY = y;
        }
    }

    /**
     * Gives the shadow the button's rounded shape.
     */
    private static class OutlineProvider extends ViewOutlineProvider
    {
        private final BottomButton button;

        OutlineProvider(BottomButton button)
        {
            this.button = button;
        }

        @Override
        public void getOutline(View view, Outline outline)
        {
            Rect shape = new Rect();
            // The outline follows the current bounds, rounded to whole pixels; invalidateOutline
            // in setProgress keeps the shadow and clip in step with the animation.
            button.bounds.round(shape);
            outline.setRoundRect(shape, button.cornerRadius);
        }
    }
}
