package androidx.databinding;

/**
 * The app's data-binding component: gives the bindings the instance adapters they call. The
 * data-binding compiler normally writes this interface; here it is written by hand with the one
 * getter the binding classes use.
 */
public interface DataBindingComponent {
    /** The instance adapters of the markdown-text bindings. */
    org.dalradex.dfd.ui.binding.BindingComponent getBindingComponent();
}
