package epic.mychart.android.library.custominterfaces;

/**
 * An item shown to the user by its name.
 */
public interface INamedItem {
    /**
     * The text shown to the user for this item.
     */
    String getName();
}
