package androidx.databinding;

/**
 * The data binding compiler generates this interface in every app (one getter per binding
 * adapter class); databinding-runtime references it but does not ship it.
 */
public interface DataBindingComponent {
}
