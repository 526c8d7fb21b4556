package epic.mychart.android.library.messages;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.api.general.IWPProvider;
import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.Collections;

/**
 * Writes a new message, on the portal's compose page.
 */
public class ComposeActivity extends WebModeActivity {
    public static final String MODE = "compose";

    public static Intent newIntent(Context context, Message.MessageType type) {
        return makeIntent(context, ComposeActivity.class, MODE, Collections.singletonMap("type", type.getParameter()));
    }

    /**
     * A medical-advice message to the provider.
     */
    public static Intent newIntent(Context context, IWPProvider provider) {
        return makeIntent(context, ComposeActivity.class, MODE, Collections.singletonMap("provider", provider.getId()));
    }
}
