/*
 * Marks a fragment field that FragmentArgsInjector fills from the argument whose key is value.
 */
package app.ui.args;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Arg {
    String value();
}
