/*
 * Keeps each widget's configuration as a JSON file named widget_<id> in a config folder under the
 * app's files directory, and reads, writes, moves and deletes those files. Exceptions while
 * reading, writing or moving are swallowed, so these methods return quietly, and a failed read
 * returns null. deleteStaleWidgetFiles reconciles the folder against the ids the widget manager
 * reports for CoinWidgetProvider.
 */
package com.raldero.coinwidget.utils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import com.raldero.coinwidget.widget.CoinWidgetProvider;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetStorage {

    public static int parseWidgetId(String fileName) {
        // replace strips every occurrence, not only a prefix. E.g. widget_42 becomes 42. A name
        // that does not parse falls back to INVALID_APPWIDGET_ID. A null name throws before the
        // try.
        fileName = fileName.replace("widget_", "");
        int appWidgetId;
        try {
            appWidgetId = Integer.valueOf(fileName);
        } catch (Exception e) {
            e.printStackTrace();
            appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
        }

        return appWidgetId;
    }

    public static File getWidgetFile(Context context, int appWidgetId) {
        return new File(getConfigDir(context), "widget_" + appWidgetId);
    }

    /**
     * Any exception from loading is swallowed and null is returned, so callers must treat null as
     * having no config.
     */
    public static <T> T readWidgetConfig(Context context, int appWidgetId, Class<T> clz) {
        try {
            File widgetFile = getWidgetFile(context, appWidgetId);
            return JsonUtils.fromFile(widgetFile, clz);
        } catch (Exception e) {
        }

        return null;
    }

    public static void deleteStaleWidgetFiles(Context context) {
        // Delete stale widget files
        List<String> files;
        int[] widgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, CoinWidgetProvider.class));
        files = new ArrayList<>();
        for (int widgetId : widgetIds) {
            String name = "widget_" + widgetId;
            files.add(name);
        }

        // File.list returns null when the folder does not exist or cannot be read; nothing is
        // deleted then.
        String[] storedFiles = getConfigDir(context).list();
        if (storedFiles != null) {
            List<String> removalList = new ArrayList<>(Arrays.asList(storedFiles));
            // After removing the names of live widgets, every remaining entry is deleted,
            // including unrelated files. E.g. live ids 3 and 7 keep only widget_3 and widget_7.
            removalList.removeAll(files);
            for (String f : removalList) {
                File toDelete = new File(getConfigDir(context), f);
                FileUtils.deleteQuietly(toDelete);
            }
        }
    }

    public static void moveWidgetFile(Context context, int oldId, int newId) {
        File fromFile = getWidgetFile(context, oldId);
        File toFile = getWidgetFile(context, newId);
        try {
            // moveFile throws when the source is missing or the destination exists. Both are
            // swallowed, and the existing destination is left in place.
            FileUtils.moveFile(fromFile, toFile);
        } catch (IOException e) {
        }
    }

    public static void writeWidgetConfig(Context context, int appWidgetId, Object config) {
        try {
            File widgetFile = getWidgetFile(context, appWidgetId);
            JsonUtils.writeJsonFile(widgetFile, config);
        } catch (Exception e) {
        }
    }

    public static File getConfigDir(Context context) {
        // Only builds the path; nothing here creates the folder.
        return new File(context.getFilesDir(), "config");
    }

    // Removes the stored configuration of a deleted widget
    public static void deleteWidgetFile(Context context, int appWidgetId) {
        File widgetFile = getWidgetFile(context, appWidgetId);
        // deleteQuietly ignores a missing file and does not throw.
        FileUtils.deleteQuietly(widgetFile);
    }
}
