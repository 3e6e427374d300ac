/*
 * Click listener that forwards a preference click to a reflected method on the fragment, passing
 * it the clicked Preference and returning the method's boolean as the handled flag.
 */
package app.ui.pref;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class MethodPreferenceListener implements Preference.OnPreferenceClickListener {
    final Method method;
    final PreferenceFragmentCompat target;
    MethodPreferenceListener(Method method, PreferenceFragmentCompat target){
        this.method = method;
        this.target = target;
    }
    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean result = false;
        try {
            // The method must accept one Preference and return boolean. If the invocation throws,
            // the error is printed and false is returned, so the click counts as unhandled.
            result = (boolean) method.invoke(target, preference);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return result;
    }
}
