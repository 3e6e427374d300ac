/*
 * Marks a preference-fragment method that PreferenceBinder sets as the click handler of the
 * preference keyed value.
 */
package app.ui.pref;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PreferenceClick {
    String value();
}
