/*
 * Writes debug logs tagged Logger, each prefixed with the given class's simple name.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static void debug(Class clazz, String message){
        Log.d("Logger", clazz.getSimpleName() + ": " + message);
    }
}
