package epic.mychart.android.library.messages;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.api.general.IWPProvider;
import epic.mychart.android.library.webapp.WebModeActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Writing a message to the care team, shown as the patient website's compose page.
 */
public class ComposeActivity extends WebModeActivity {
    public static final String MODE = "messagecompose";

    /**
     * @param subject     the message's subject
     * @param topic       what the message is about
     * @param messageType the kind of message, as the website numbers them (4 is a medical question)
     */
    public static Intent makeIntent(Context context, String subject, String topic, int messageType) {
        // Each entry reaches the compose page as a parameter by name; a null subject or topic goes
        // into the map as null.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("subject", subject);
        parameters.put("topic", topic);
        // Here the type is sent as a number, whereas newIntent sends a name such as medicaladvice.
        parameters.put("type", String.valueOf(messageType));
        return makeIntent(context, ComposeActivity.class, MODE, parameters);
    }

    public static Intent newIntent(Context context, Message.MessageType type) {
        // An immutable map holding only the type.
        return makeIntent(context, ComposeActivity.class, MODE, Collections.singletonMap("type", type.getParameter()));
    }

    /**
     * A medical-advice message to the provider.
     */
    public static Intent newIntent(Context context, IWPProvider provider) {
        Map<String, String> parameters = new HashMap<>();
        // The provider's id picks the recipient; the type is always medical advice here.
        parameters.put("provider", provider.getId());
        parameters.put("type", Message.MessageType.kMessageTypeMedicalAdvice.getParameter());
        return makeIntent(context, ComposeActivity.class, MODE, parameters);
    }
}
