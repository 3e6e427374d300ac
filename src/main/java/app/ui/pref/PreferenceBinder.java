/*
 * Binds annotated members to Android preferences by reflection. bindAll works on a preference
 * fragment: it sets each @BindPreference field to the Preference found by its key, then sets each
 * @PreferenceClick method as the click listener of its preference. bindPreferences reads stored
 * SharedPreferences values into the @PreferenceKey fields of any object. Only members declared on
 * the object's own class are seen. A failure inside a member's try block is printed and that
 * member is skipped.
 */
package app.ui.pref;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Set;

public class PreferenceBinder {

    private static final String TAG = PreferenceBinder.class.getClass().getSimpleName();

    /**
     * Both passes look preferences up by key, so call this after the screen's preferences are
     * loaded; keys not found at that point are skipped without notice.
     */
    public static void bindAll(PreferenceFragmentCompat preferenceScreen){
        bindPreferenceFields(preferenceScreen);
        bindClickHandlers(preferenceScreen);
    }

    public static void bindPreferences(Object objectToPopulate, SharedPreferences sharedPreferences){
        bindPreferenceValues(objectToPopulate, sharedPreferences);
    }

    private static void bindClickHandlers(PreferenceFragmentCompat preferenceScreen){
        // getDeclaredMethods includes private methods but not inherited ones, and only methods
        // carrying @PreferenceClick are wired.
        Method[] methods = preferenceScreen.getClass().getDeclaredMethods();
        for(Method method : methods){
            PreferenceClick clickAnnotation = method.getAnnotation(PreferenceClick.class);
            if(clickAnnotation != null){
                try {
                    // A null result means the screen has no preference with that key, and the
                    // method is left unbound.
                    Preference preference = preferenceScreen.findPreference(clickAnnotation.value());
                    if(preference != null){
                        // This replaces any click listener already on the preference. If two
                        // methods name the same key, the one visited last wins, and
                        // getDeclaredMethods returns methods in no particular order.
                        preference.setOnPreferenceClickListener(new MethodPreferenceListener(method, preferenceScreen));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Fills annotated fields from the shared preferences; the field name is the key unless one is given
    private static void bindPreferenceValues(Object objectToPopulate, SharedPreferences sharedPreferences){
        // Works on any object, not only fragments, and fields from superclasses are not scanned.
        Field[] fields = objectToPopulate.getClass().getDeclaredFields();
        for(Field field : fields){
            PreferenceKey keyAnnotation = field.getAnnotation(PreferenceKey.class);
            if(keyAnnotation != null){
                // An empty value, which is the annotation default, makes the field name the key.
                // For example, @PreferenceKey boolean darkMode reads key darkMode, while
                // @PreferenceKey("theme") String t reads key theme.
                String value = keyAnnotation.value();
                String fieldName = field.getName();
                Class<?> fieldType = field.getType();
                // Needed for private fields. Each type branch below passes the field's current
                // value as the default, so a key absent from the preferences leaves the field as
                // it was.
                field.setAccessible(true);

                // The type checks compare exact classes, so fields typed as boxed Boolean, Integer
                // or Float, long, double or HashSet match no branch and are left untouched.
                if(fieldType.equals(boolean.class)) {
                    try {
                        Object currentValue = field.get(objectToPopulate);
                        // If the value stored under this key has a different type,
                        // SharedPreferences throws ClassCastException, and this catch does not
                        // handle it.
                        field.setBoolean(objectToPopulate,
                                sharedPreferences.getBoolean(TextUtils.isEmpty(value)
                                        ? fieldName
                                        : value, (boolean) currentValue));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                if(fieldType.equals(String.class)) {
                    try {
                        Object currentValue = field.get(objectToPopulate);
                        // A null default is accepted here, so with the key missing a null String
                        // field stays null.
                        field.set(objectToPopulate,
                                sharedPreferences.getString(TextUtils.isEmpty(value)
                                        ? fieldName
                                        : value, (String) currentValue));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                if(fieldType.equals(int.class)) {
                    try {
                        Object currentValue = field.get(objectToPopulate);
                        field.setInt(objectToPopulate,
                                sharedPreferences.getInt(TextUtils.isEmpty(value)
                                        ? fieldName
                                        : value, (int) currentValue));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                // Only a field declared exactly as Set matches. The element type is not checked,
                // but getStringSet supplies String elements.
                if(fieldType.equals(Set.class)) {
                    try {
                        Object currentValue = field.get(objectToPopulate);
                        field.set(objectToPopulate,
                                sharedPreferences.getStringSet(TextUtils.isEmpty(value)
                                        ? fieldName
                                        : value, (Set) currentValue));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }

                // Unlike the branches above, this one overwrites value with the field name. value
                // is a fresh local for each field, so other fields are unaffected.
                if(fieldType.equals(float.class)) {
                    try {
                        Object currentValue = field.get(objectToPopulate);
                        if(TextUtils.isEmpty(value)) {
                            value = fieldName;
                        }
                        field.setFloat(objectToPopulate,
                                sharedPreferences.getFloat(value, (float) currentValue));
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private static void bindPreferenceFields(PreferenceFragmentCompat preferenceScreen){
        // Scans only fields declared on the fragment's own class. A field whose type cannot hold
        // the found Preference makes field.set throw IllegalArgumentException, which the outer
        // catch prints.
        Field[] fields = preferenceScreen.getClass().getDeclaredFields();
        for(Field field : fields){
            BindPreference bindAnnotation = field.getAnnotation(BindPreference.class);
            if(bindAnnotation != null){
                try {
                    // A key that is not on the screen yields null and leaves the field unchanged.
                    Preference preference = preferenceScreen.findPreference(bindAnnotation.value());
                    if(preference != null){
                        try {
                            field.setAccessible(true);
                            field.set(preferenceScreen, preference);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
