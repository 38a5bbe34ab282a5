package anywheresoftware.giuseppe.salvi.toast.gravitywrapper;

/**
 * Returned by ToastMessageShowWrapper.getGravity. Only its constructor is called.
 */
public class ToastGravityWrapper {
}
