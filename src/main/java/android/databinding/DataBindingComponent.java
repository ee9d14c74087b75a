package android.databinding;

/** The binding component that DataBindingUtil hands to the bindings; this app adds no adapters to it. */
public interface DataBindingComponent {
}
