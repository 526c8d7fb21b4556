package epic.mychart.android.library.telemedicine.vidyo;

/**
 * What the call manager tells the video visit's screen, as the what of a Message.
 */
public enum VidyoMessageType {
    UNKNOWN,
    CALL_ENDED,
    CALL_STARTED,
    LINKENDPOINT_SUCCESSFUL,
    SHOW_WAITINGROOM,
    SHOW_VIDEO,
    MSG_BOX,
    SWITCH_CAMERA,
    LOGIN_SUCCESSFUL,
    LOGOUT,
    VIDYO_ERROR,
    VIDYO_KICKED_OUT,
    VIDYO_LOST_CONNECTION,
    UNMUTE_VIDEO,
    MUTE_VIDEO,
    UNMUTE_AUDIO,
    MUTE_AUDIO,
    SERVER_MUTED_VIDEO,
    SERVER_MUTED_AUDIO;

    /**
     * The code is the ordinal. Reordering or inserting constants shifts every later code, and
     * getValue and valueOf(int) agree only by sharing this order.
     */
    public int getValue() {
        return ordinal();
    }

    /**
     * @return the type of the code, UNKNOWN for a code that names none
     */
    public static VidyoMessageType valueOf(int value) {
        VidyoMessageType[] types = values();
        return value >= 0 && value < types.length ? types[value] : UNKNOWN;
    }
}
