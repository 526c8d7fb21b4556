package epic.mychart.android.library.components;

import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

import epic.mychart.android.library.timer.IdleTimerManager;

/**
 * What the library, as the host of the components, offers them.
 */
public class ApplicationComponent implements IApplicationComponentAPI {
    @Override
    public void resetIdleTimer() {
        // Lets a component count user activity against the library's idle timeout.
        IdleTimerManager.resetTimer();
    }
}
