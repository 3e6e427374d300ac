/*
 * Copies entries from a fragment's arguments Bundle into its @Arg fields by reflection, using each
 * annotation's value as the key.
 */
package app.ui.args;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;

public class FragmentArgsInjector {

    public static void injectArgs(Fragment fragment){
        Bundle arguments = fragment.getArguments();
        if(arguments == null) return;
        // Only fields declared on the fragment's own class are scanned, so inherited @Arg fields
        // stay untouched.
        Field[] fields = fragment.getClass().getDeclaredFields();
        for(Field field : fields){
            Arg argAnnotation = field.getAnnotation(Arg.class);
            if(argAnnotation != null) {
                String argKey = argAnnotation.value();
                field.setAccessible(true);
                Object argValue = arguments.get(argKey);
                // A missing or null entry leaves the field's current value in place.
                if(argValue != null){
                    try {
                        field.set(fragment, argValue);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }
}
