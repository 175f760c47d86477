package androidx.databinding;

/**
 * The component the data-binding compiler would generate for instance binding adapters; this
 * app's layouts have none, so it is empty.
 */
public interface DataBindingComponent {
}
