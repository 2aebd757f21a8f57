/*
 * Maps a layout id to its binding object. The layout's resource entry name is looked up in a fixed
 * table, and the class named there is loaded and built by reflection with the component and the
 * root view.
 */
package androidx.databinding;

import android.view.View;

/**
 * The app's layout-to-binding map, which Android's data-binding compiler would generate: each
 * data-binding layout that has a *BindingImpl, by layout name. Add a case when a layout gains one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static String implFor(String layout) {
        switch (layout) {
            case "activity_add_rz": return "com.zy.device.databinding.ActivityAddRzBindingImpl";
            case "activity_add_event": return "com.zy.device.databinding.ActivityAddEventBindingImpl";
            case "activity_call_list": return "com.zy.device.databinding.ActivityCallListBindingImpl";
            case "toast_view": return "com.meldelor.admodule.databinding.ToastViewBindingImpl";
            default: return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        // The id becomes its entry name, so R.layout.toast_view gives "toast_view". The table
        // therefore matches names, not generated ids.
        String impl = implFor(root.getResources().getResourceEntryName(layoutId));
        if (impl == null) {
            // A layout that is not listed gets null, not an exception.
            return null;
        }
        try {
            // By name, so each Impl joins the build when its layout does.
            return (ViewDataBinding) Class.forName(impl)
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, root);
        } catch (ReflectiveOperationException e) {
            // A listed class that is absent, lacks a (DataBindingComponent, View) constructor or
            // throws from it fails loudly here and does not return null.
            throw new IllegalStateException("Cannot bind layout with " + impl, e);
        }
    }
}
