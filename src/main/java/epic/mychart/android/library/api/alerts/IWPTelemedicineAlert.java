package epic.mychart.android.library.api.alerts;

/**
 * A video visit that can be joined now.
 */
public interface IWPTelemedicineAlert extends IWPAlert {
    /**
     * @return the visit's contact serial number
     */
    String getAppointmentId();
}
