package epic.mychart.android.library.api.general;

import android.app.Activity;
import android.app.Application;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;

import epic.mychart.android.library.components.ApplicationComponent;
import epic.mychart.android.library.components.AuthenticationComponent;
import epic.mychart.android.library.components.MyChartRefComponent;
import epic.mychart.android.library.components.NowActivitiesComponent;
import epic.mychart.android.library.components.ToDoComponent;
import epic.mychart.android.library.utilities.AppSession;

/**
 * Starts the library (its session and its components' registry) and holds its app-wide settings.
 */
public final class WPAPIMyChartLibrary {
    /**
     * Set only by initializeMyChartLibrary. A second call replaces it, dropping any idle timeout
     * class set on the old instance.
     */
    private static WPAPIMyChartLibrary library;

    private Class<? extends Activity> idleTimeoutActivityClass;

    private WPAPIMyChartLibrary() {
    }

    /**
     * Sets the library up for the application; call it once from Application.onCreate.
     */
    public static void initializeMyChartLibrary(Application application) {
        // The context is set before the components are registered, and before getMyChartLibrary
        // stops returning null.
        AppSession.setApplicationContext(application);
        // Every call registers new component instances under these fixed keys.
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MyChartNow, new NowActivitiesComponent());
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.ToDo, new ToDoComponent());
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Application, new ApplicationComponent());
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Authentication, new AuthenticationComponent());
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.MyChartRef, new MyChartRefComponent());
        library = new WPAPIMyChartLibrary();
    }

    /**
     * @return the library, or null before initializeMyChartLibrary
     */
    @Nullable
    public static WPAPIMyChartLibrary getMyChartLibrary() {
        return library;
    }

    /**
     * @param activityClass the activity opened after an idle timeout has signed the user out
     */
    public void setIdleTimeoutActivityClass(Class<? extends Activity> activityClass) {
        idleTimeoutActivityClass = activityClass;
    }

    @Nullable
    public Class<? extends Activity> getIdleTimeoutActivityClass() {
        // Null until set.
        return idleTimeoutActivityClass;
    }

    /**
     * Allows screenshots of the activity's window, or blocks them (FLAG_SECURE).
     */
    public static void setScreenshotEnabled(Activity activity, boolean enabled) {
        // Acts only on this activity's window, so each screen needs its own call.
        if (enabled) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
