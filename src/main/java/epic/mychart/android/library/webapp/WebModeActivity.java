package epic.mychart.android.library.webapp;

// TEMPORARY local stand-in until the web-screens branch merges; not to be committed.
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

public class WebModeActivity extends AppCompatActivity {
    public static Intent makeIntent(Context context, String mode, @Nullable Map<String, String> parameters) {
        return makeIntent(context, WebModeActivity.class, mode, parameters);
    }

    protected static Intent makeIntent(Context context, Class<? extends WebModeActivity> screen, String mode, @Nullable Map<String, String> parameters) {
        return new Intent(context, screen).putExtra("mode", mode).putExtra("params", parameters == null ? new HashMap<>() : new HashMap<>(parameters));
    }
}
