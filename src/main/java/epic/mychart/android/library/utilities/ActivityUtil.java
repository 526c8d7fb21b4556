package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.widget.Toast;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.StartupTasks;

public final class ActivityUtil {
    private ActivityUtil() {
    }

    /**
     * @return a colour of the patient palette picked by the account id, the same on every run
     */
    public static int getAccountColor(Context context, String accountId) {
        // floorMod keeps the index in 0..length-1 even for a negative hash; a hash of -7 with five
        // colours gives 3. A null id gets index 0.
        return StartupTasks.getColorForIndex(context,
                Math.floorMod(accountId == null ? 0 : accountId.hashCode(), StartupTasks.PALETTE.length));
    }

    /**
     * Colours the drawable's shape with the colour.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        // mutate() keeps the tint off other drawables that share this one's state.
        drawable.mutate().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /**
     * Colours an icon drawable with the text colour of the library's screens.
     */
    public static void tintIcon(Drawable drawable) {
        tintDrawable(drawable, AppSession.getTextColor());
    }

    /**
     * @return a paint with the text appearance's size and colour
     */
    public static TextPaint createTextPaint(Context context, int textAppearance) {
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        TypedArray values = context.obtainStyledAttributes(textAppearance,
                new int[]{android.R.attr.textSize, android.R.attr.textColor});
        // Falls back to 16sp in pixels when the appearance has no text size: 32px at a scaled
        // density of 2. Colour falls back to white.
        paint.setTextSize(values.getDimension(0, 16 * context.getResources().getDisplayMetrics().scaledDensity));
        paint.setColor(values.getColor(1, Color.WHITE));
        values.recycle();
        return paint;
    }

    /**
     * @return a round picture of the photo, or of the name's initial on the colour when there is
     * no photo
     */
    public static Bitmap createAvatar(Context context, Bitmap photo, int color, String name, int size) {
        Bitmap avatar = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(avatar);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (photo != null) {
            // Scaled to a size-by-size square without keeping the aspect ratio, then clipped to
            // the circle.
            Bitmap scaled = Bitmap.createScaledBitmap(photo, size, size, true);
            paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
            return avatar;
        }
        paint.setColor(color);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // A blank or null name draws only the coloured circle. toUpperCase uses the default
        // locale.
        String initial = StringUtil.isNullOrWhiteSpace(name) ? "" : name.trim().substring(0, 1).toUpperCase();
        paint.setColor(StartupTasks.getTextColorForBackground(color));
        paint.setTextSize(size / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Moves the baseline so the glyph is centred vertically. With ascent -40 and descent 10, y
        // is the centre plus 15.
        canvas.drawText(initial, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return avatar;
    }

    /**
     * Tells the user that a check started earlier is still running.
     */
    public static void showCheckInProgress(Context context) {
        Toast.makeText(context, R.string.wp_settings_check_in_progress, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the activity's action bar show a custom view and returns that view: an empty container
     * at its end, {@code wp_actionbar_right_container}, for the screen's own buttons.
     */
    public static android.view.View getActionBarSetting(android.app.Activity activity) {
        // Only AppCompat activities get custom views enabled, but every activity still gets the
        // inflated view.
        if (activity instanceof androidx.appcompat.app.AppCompatActivity) {
            androidx.appcompat.app.ActionBar actionBar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true);
            }
        }
        // Inflated without a parent, so the caller must attach it, and the root's layout_
        // attributes are not applied.
        return activity.getLayoutInflater().inflate(epic.mychart.android.library.R.layout.wp_actionbar_right_container, null);
    }

    /**
     * Hides the soft keyboard shown for the view's window.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Shows the drawable, sized and coloured, before the text of the view.
     */
    public static void setTextViewIcon(Context context, TextView view, int drawableRes, int sizePx, int color) {
        // mutate() keeps the size and tint off other users of the same resource.
        Drawable icon = ContextCompat.getDrawable(context, drawableRes).mutate();
        // Bounds must be set, because setCompoundDrawablesRelative draws a drawable at its own
        // bounds. Relative means the icon sits on the right in right-to-left layouts.
        icon.setBounds(0, 0, sizePx, sizePx);
        tintDrawable(icon, color);
        view.setCompoundDrawablesRelative(icon, null, null, null);
    }
}
