// Stand-in for androidx.databinding:databinding-runtime (and its generated component), not served
// here.
package androidx.databinding;

/** Supplies binding adapters to bindings; this app declares none. */
public interface DataBindingComponent {
}
