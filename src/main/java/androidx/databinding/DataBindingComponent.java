package androidx.databinding;

/**
 * Written by the data-binding compiler into every app (getters for instance binding adapters);
 * the runtime refers to it but does not ship it. Empty: the bindings call static adapters only.
 */
public interface DataBindingComponent {
}
