package com.raldero.coinwidget.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.data.PoloniexTicker;
import com.raldero.coinwidget.provider.ProviderItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonUtils {

    /**
     * Upper-cases the first character only, e.g. "bitfinex" gives "Bitfinex".
     */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) return text;
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Lays the view out at width x height and draws it into a new bitmap.
     */
    public static Bitmap captureView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Google Play services are not checked here; they are always reported as available.
     */
    public static boolean checkPlayServices(Activity activity) {
        return true;
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Short date and time in the user's formats, from a time in milliseconds.
     */
    public static String formatDateTime(Context context, long millis) {
        Date date = new Date(millis);
        return DateFormat.getDateFormat(context).format(date) + " "
                + DateFormat.getTimeFormat(context).format(date);
    }

    public static String formatTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    /**
     * Numeric date pattern in the user's field order, e.g. "MM/dd/yy" or "yy/MM/dd".
     */
    public static String getDateFormatPattern(Context context) {
        StringBuilder pattern = new StringBuilder();
        for (char c : DateFormat.getDateFormatOrder(context)) {
            if (pattern.length() > 0) pattern.append('/');
            pattern.append(c == 'y' ? "yy" : c == 'M' ? "MM" : "dd");
        }
        return pattern.toString();
    }

    public static String getErrorMessage(Throwable e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * True once the fragment has lost its activity or view, or its activity is finishing.
     */
    public static boolean isFragmentUnavailable(Fragment fragment) {
        return fragment.getActivity() == null || fragment.getActivity().isFinishing()
                || fragment.getView() == null;
    }

    /**
     * The last element, or null for an empty list.
     */
    public static <T> T lastItem(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /**
     * Pair name to ticker (only the id is filled), from the bundled raw/poloniex_pairs.json.
     */
    public static Map<String, PoloniexTicker> loadPoloniexPairs(Context context) {
        return JsonUtils.fromStream(context.getResources().openRawResource(R.raw.poloniex_pairs),
                TypeToken.getParameterized(Map.class, String.class, PoloniexTicker.class).getType());
    }

    /**
     * The exchange and pair catalogue bundled as raw/providers.json.
     */
    public static List<ProviderItem> loadProviders(Context context) {
        return JsonUtils.fromStream(context.getResources().openRawResource(R.raw.providers),
                TypeToken.getParameterized(List.class, ProviderItem.class).getType());
    }
}
