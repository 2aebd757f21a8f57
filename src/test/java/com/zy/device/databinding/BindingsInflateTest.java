/*
 * Inflates each listed view binding by reflection against the Robolectric application. It checks
 * that the root and every public instance field, the views the generated class exposes, are
 * non-null. A layout that drops or renames a view therefore fails here before any page uses it.
 */
package com.zy.device.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Every binding that no page uses yet inflates its layout with all its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {

    /**
     * These are fully qualified names loaded with Class.forName, so a binding that is no longer
     * generated fails with ClassNotFoundException.
     */
    private static final String[] BINDINGS = {
            "com.zy.device.databinding.BottomDialogColorBinding",
            "com.zy.device.databinding.BottomDialogColor1Binding",
            "com.meldelor.admodule.databinding.DialogPolicyNewBinding",
            "com.meldelor.admodule.databinding.DialogRetentionV3Binding",
            "com.meldelor.admodule.databinding.ToastViewBinding",
            "com.zy.device.databinding.ActivityAddEventBinding",
            "com.zy.device.databinding.BottomDialogDateBinding",
            "com.zy.device.databinding.BottomDialogTimeBinding",
            "com.zy.device.databinding.BottomDialogTimeTypeBinding",
    };

    @Test
    public void eachBindingInflatesWithAllItsViews() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (String name : BINDINGS) {
            Class<?> type = Class.forName(name);
            // The generated inflate(LayoutInflater) is static, hence the null receiver.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            assertNotNull(name, binding.getRoot());
            for (Field field : binding.getClass().getFields()) {
                // getFields also returns public static fields, which are not views of this
                // instance and are skipped.
                if (!Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
