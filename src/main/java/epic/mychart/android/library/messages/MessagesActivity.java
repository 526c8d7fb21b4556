package epic.mychart.android.library.messages;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.Collections;

/**
 * The patient's messages, on the portal's messages page; opened with a message id, that message.
 */
public class MessagesActivity extends WebModeActivity {
    public static final String MODE = "messages";

    public static Intent newIntent(Context context, String messageCsn) {
        // The csn parameter opens that one message.
        return makeIntent(context, MessagesActivity.class, MODE, Collections.singletonMap("csn", messageCsn));
    }

    /**
     * Started without a mode (the message list), it shows the messages page.
     */
    @Override
    protected String getDefaultMode() {
        // The same mode newIntent uses, so a start without a mode also lands on the messages page.
        return MODE;
    }
}
