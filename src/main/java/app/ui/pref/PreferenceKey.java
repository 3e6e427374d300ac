/*
 * Marks a field PreferenceBinder fills from SharedPreferences; an empty value means the field name
 * is the key.
 */
package app.ui.pref;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface PreferenceKey {
    String value() default "";
}
