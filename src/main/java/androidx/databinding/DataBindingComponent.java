package androidx.databinding;

/**
 * Stands where the data binding compiler would write this interface; the app uses no binding
 * adapters that need a component, so it is empty.
 */
public interface DataBindingComponent {
}
