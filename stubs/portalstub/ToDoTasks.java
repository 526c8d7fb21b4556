package portalstub;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import org.w3c.dom.Element;
import portalstub.PortalData.Patient;

/**
 * The stand-in server's to-do task statuses: the status last recorded for each occurrence of a
 * patient's task, kept in memory per server.
 */
final class ToDoTasks {

    private static final Map<PortalData, ToDoTasks> INSTANCES = new WeakHashMap<>();

    /** "patient task instant" to the status. */
    private final Map<String, String> statuses = new HashMap<>();

    private ToDoTasks() {
    }

    static synchronized ToDoTasks of(PortalData data) {
        return INSTANCES.computeIfAbsent(data, unused -> new ToDoTasks());
    }

    /**
     * Records the status of an {@code <UpdateTaskStatus>} body (TaskID, TaskInstant, TaskType,
     * Status).
     */
    String update(Patient patient, byte[] body) {
        Element request = Scheduling.parse(body, "UpdateTaskStatus");
        String task = Scheduling.require(PortalData.text(request, "TaskID"), "TaskID");
        String instant = Scheduling.require(PortalData.text(request, "TaskInstant"), "TaskInstant");
        String status = String.valueOf(Integer.parseInt(Scheduling.require(PortalData.text(request, "Status"), "Status")));
        statuses.put(patient.accountId + " " + task + " " + instant, status);
        return "<TaskStatusResponse>" + Scheduling.element("Status", "Success") + "</TaskStatusResponse>";
    }

    /**
     * Answers the status recorded for the occurrence, empty when none is.
     */
    String status(Patient patient, String task, String instant) {
        String status = statuses.get(patient.accountId + " " + task + " " + instant);
        return "<TaskStatus>" + Scheduling.element("Status", status == null ? "" : status) + "</TaskStatus>";
    }
}
