/*
 * Toggles a toolbar button between two looks. The image it was inflated with stands for on, and
 * the drawable and description given through the setters stand for off. setOn swaps the image and
 * the content description together.
 */
package epic.mychart.android.library.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A toolbar button that is on or off: on shows its android:src, off the off drawable, each with
 * its own content description.
 */
public class ToolbarImageButton extends ImageButton {
    private final Drawable drawableOn;
    private Drawable drawableOff;
    private String contentDescriptionOn;
    private String contentDescriptionOff;

    public ToolbarImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Captured once at inflation, so it is the android:src image. setDrawableOff must come
        // before the first setOn(false), else the button shows no image.
        drawableOn = getDrawable();
    }

    public void setDrawableOff(int drawableId) {
        drawableOff = getContext().getDrawable(drawableId);
    }

    public void setContentDescriptionOn(String description) {
        contentDescriptionOn = description;
        setContentDescription(description);
    }

    public void setContentDescriptionOff(String description) {
        contentDescriptionOff = description;
    }

    public void setOn(boolean on) {
        setImageDrawable(on ? drawableOn : drawableOff);
        setContentDescription(on ? contentDescriptionOn : contentDescriptionOff);
    }
}
