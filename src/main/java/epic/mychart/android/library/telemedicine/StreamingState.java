package epic.mychart.android.library.telemedicine;

/**
 * What the patient streams in a video visit, as the server records it: all, or which side the
 * patient paused.
 */
public enum StreamingState {
    /**
     * getValue, not the ordinal, is sent as the status, so these numbers must stay as they are if
     * constants move.
     */
    Undefined(0),
    Play(1),
    PauseVideoOriginator(2),
    PauseAudioOriginator(3),
    PauseBothOriginator(4);

    private final int value;

    StreamingState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
