package androidx.databinding;

/**
 * The application's binding component; empty, as no binding adapter is an instance method.
 */
public interface DataBindingComponent {
}
