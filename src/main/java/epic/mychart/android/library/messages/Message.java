package epic.mychart.android.library.messages;

/**
 * A message to or from the care team.
 */
public final class Message {
    /**
     * Not instantiable; the class only holds MessageType.
     */
    private Message() {
    }

    /**
     * Whom a new message goes to; the web mode's "type" parameter.
     */
    public enum MessageType {
        kMessageTypeMedicalAdvice("medicaladvice"),
        kMessageTypeCustomerService("customerservice");

        /**
         * The value sent as the compose page's type parameter.
         */
        private final String parameter;

        MessageType(String parameter) {
            this.parameter = parameter;
        }

        public String getParameter() {
            return parameter;
        }
    }
}
