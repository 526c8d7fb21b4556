package epic.mychart.android.library.utilities;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import epic.mychart.android.library.general.PatientAccess;

import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.customobjects.MyChartManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One call to the organization's server (with the session's token), or to another server's
 * absolute address (without it). The request goes out on a background thread; the answer is read
 * into the response class (or kept as text for String) and handed to the listener on the main
 * thread.
 *
 * @param <T> the answer's type
 */
public class ServiceTask<T> extends AsyncTask<Void, Void, Object> {
    /**
     * MyChartWebManager lists this name, in lower case, among the headers the app may not set for
     * web pages.
     */
    public static final String SESSION_HEADER = "X-Session-Token";
    /** The requests sent and not yet answered. */
    private static final Set<ServiceTask<?>> unanswered = ConcurrentHashMap.newKeySet();

    private final Listener<T> listener;
    private String path;
    private String requestXml;
    private Class<T> responseClass;
    private String rootTag;
    private String server;
    private String token;
    private String servicePath = "";
    private Map<String, String> headers = Collections.emptyMap();
    /**
     * Empty unless sendAfterOthers is used, so a task normally waits for nothing.
     */
    private Collection<ServiceTask<?>> sentBefore = Collections.emptyList();

    public ServiceTask(Context context, Listener<T> listener) {
        this.listener = listener;
    }

    /**
     * Sends the relative paths of this task's requests to the service's folder on the server.
     */
    public void setServiceType(ServiceType serviceType) {
        servicePath = serviceType.path;
    }

    /**
     * Sends a request whose answer is kept as text, with extra request headers.
     *
     * @param path a path under the server address (see {@link #setServiceType}), or an absolute
     *             address, such as another server's service, which is used as it is
     */
    @SuppressWarnings("unchecked")
    public void sendRequest(String path, String requestXml, Map<String, String> headers) {
        this.headers = headers;
        sendRequest(path, requestXml, (Class<T>) String.class, null);
    }

    /**
     * The task shows no progress dialog of its own: screens show their loading views.
     */
    public void setShowProgress(boolean showProgress) {
    }

    /**
     * Sends a request of the current patient's services: the patient goes with the path. The
     * task keeps no cache (see {@link AppSession#isCachingEnabled}), so the cache time is not used.
     */
    public void sendRequest(String path, String requestXml, Class<T> responseClass, String rootTag, int cacheTimeout) {
        PatientAccess patient = AppSession.getCurrentPatient();
        // Appends the patient's encoded account ID as one more query parameter: "GetX" becomes
        // "GetX?patient=<id>", and "GetX?a=1" becomes "GetX?a=1&patient=<id>". With no current
        // patient the path goes unchanged.
        sendRequest(patient == null ? path : path + (path.contains("?") ? "&" : "?") + "patient=" + Uri.encode(patient.getAccountId()),
                requestXml, responseClass, rootTag);
    }

    /**
     * Sends a request of the current patient's services; the answer, whatever its root element, is
     * read into the type the listener takes.
     */
    @SuppressWarnings("unchecked")
    public void execute(String path, String requestXml, int cacheTimeout) {
        Class<?> type = String.class;
        // Only the interfaces that the listener's own class declares are searched; if none of them
        // is Listener, the answer is kept as text.
        for (Type implemented : listener.getClass().getGenericInterfaces()) {
            if (implemented instanceof ParameterizedType && ((ParameterizedType) implemented).getRawType() == Listener.class) {
                type = (Class<?>) ((ParameterizedType) implemented).getActualTypeArguments()[0];
            }
        }
        sendRequest(path, requestXml, (Class<T>) type, null, cacheTimeout);
    }

    /**
     * Sends the request once the requests sent before it have answered: a sign-out, so that they
     * still reach the session it ends.
     */
    public void sendAfterOthers(String path, String requestXml, Class<T> responseClass, String rootTag) {
        // The snapshot is taken before this task joins the set, so it never waits for itself, and
        // requests sent later are not waited for.
        sentBefore = new ArrayList<>(unanswered);
        sendRequest(path, requestXml, responseClass, rootTag);
    }

    /**
     * Sends the request: a GET without a body, a POST with one.
     *
     * @param path          a path under the server address (see {@link #setServiceType}), with
     *                      any query, or an absolute address
     * @param requestXml    the request body, or null
     * @param responseClass String for the text of the answer, or an XmlReadable class with a
     *                      public no-argument constructor
     * @param rootTag       the answer's root element
     */
    public void sendRequest(String path, String requestXml, Class<T> responseClass, String rootTag) {
        this.path = path;
        this.requestXml = requestXml;
        this.responseClass = responseClass;
        this.rootTag = rootTag;
        // Read now: the session may end before the request goes out (a sign-out request).
        server = MyChartManager.getUrlForWebServices(AppSession.getCurrentPatientIndex());
        token = AppSession.getSessionToken();
        // Removed again in onPostExecute or onCancelled, on the main thread.
        unanswered.add(this);
        // An AsyncTask runs once, so a second send on the same task throws IllegalStateException.
        // It must be started on the main thread.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected Object doInBackground(Void... nothing) {
        // get() blocks this pool thread until each earlier request's background work has ended.
        for (ServiceTask<?> task : sentBefore) {
            try {
                task.get();
            } catch (Exception e) {
                // answered all the same: failed or cancelled
            }
        }
        // Reported like a failed call, with status 0, and nothing is sent.
        if (server == null) {
            return new ErrorInfo("No organization server is set", 0);
        }
        try {
            boolean absolute = path.startsWith("http://") || path.startsWith("https://");
            // A relative path is appended as it is: with MyChart_2013_Service and "GetX", the
            // address is the server address followed by "api/GetX". No slash is added between
            // them.
            HttpURLConnection connection = (HttpURLConnection) new URL(absolute ? path : server + servicePath + path).openConnection();
            // 15 seconds to connect, then 30 seconds for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // The session's token goes to the organization's server only.
            if (token != null && !absolute) {
                connection.setRequestProperty(SESSION_HEADER, token);
            }
            if (requestXml != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            }
            // These are set after the token and Content-Type, so an extra header of the same name
            // replaces them.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // The body goes last because getOutputStream connects, and no request property can be
            // set after that.
            if (requestXml != null) {
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(requestXml.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // The error stream may be null, which read turns into an empty body.
            String body = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            connection.disconnect();
            // Any status other than 200, including other 2xx codes, goes to onTaskFailed.
            if (status != HttpURLConnection.HTTP_OK) {
                return new ErrorInfo(errorMessage(body, status), status);
            }
            if (responseClass == String.class) {
                return body;
            }
            // Needs a public no-argument constructor; without one, the exception caught below
            // becomes the error.
            T response = responseClass.getDeclaredConstructor().newInstance();
            return XmlParserUtil.parse(body, rootTag, (XmlParserUtil.XmlReadable) response);
        } catch (Exception e) {
            return new ErrorInfo(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onPostExecute(Object result) {
        // Runs on the main thread, and so does the listener.
        unanswered.remove(this);
        if (result instanceof ErrorInfo) {
            listener.onTaskFailed((ErrorInfo) result);
        } else {
            listener.onTaskCompleted((T) result);
        }
    }

    /**
     * A cancelled task calls neither listener method.
     */
    @Override
    protected void onCancelled(Object result) {
        unanswered.remove(this);
    }

    /**
     * Reads the whole stream and closes it, decoding UTF-8 whatever charset the server names. A
     * null stream gives "".
     */
    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int count; (count = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        }
    }

    /**
     * @return the Message of an Error answer, or the status when there is none
     */
    private static String errorMessage(String body, int status) {
        // Only the first Message element is used. "<Error><Message>No access</Message></Error>"
        // with 403 gives "No access"; a body without one gives "HTTP 403".
        int start = body.indexOf("<Message>");
        int end = body.indexOf("</Message>");
        return start >= 0 && end > start ? body.substring(start + "<Message>".length(), end) : "HTTP " + status;
    }

    /**
     * The generation of the server's web services a request is for, by the folder it has.
     */
    public enum ServiceType {
        /**
         * The folder goes between the server address and the relative path; absolute addresses
         * ignore it.
         */
        MyChart_2012_Service(""),
        MyChart_2013_Service("api/");

        private final String path;

        ServiceType(String path) {
            this.path = path;
        }
    }

    /**
     * Gets the answer of a ServiceTask on the main thread.
     */
    public interface Listener<T> {
        void onTaskCompleted(T response);

        void onTaskFailed(ErrorInfo error);
    }
}
