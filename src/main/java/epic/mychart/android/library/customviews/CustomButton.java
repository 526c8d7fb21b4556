package epic.mychart.android.library.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that can look disabled while it still takes clicks, so that its screen can tell the
 * user what is missing.
 */
public class CustomButton extends AppCompatButton {
    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPseudoEnabled(boolean enabled) {
        // Only the look changes. The button stays enabled, so clicks still reach its listener.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
