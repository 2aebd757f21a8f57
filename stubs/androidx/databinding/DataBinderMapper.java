// Stand-in for androidx.databinding:databinding-runtime, not served here.
package androidx.databinding;

import android.view.View;

/** Makes the binding class of a data-binding layout for its inflated root. */
public abstract class DataBinderMapper {
    /** The binding for a root inflated from layoutId, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId);
}
