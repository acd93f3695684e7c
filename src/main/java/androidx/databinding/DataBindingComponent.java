package androidx.databinding;

/**
 * What an app build generates for its binding adapters; this app's layouts use none.
 */
public interface DataBindingComponent {
}
