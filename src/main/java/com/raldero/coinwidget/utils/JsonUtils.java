/*
 * JSON helpers around one shared lenient Gson instance. It reads from trees, files, streams and
 * strings into a given class or generic Type, and writes objects to strings. The two Type
 * constants come from the token classes, so callers can parse lists of string arrays and of
 * ExchangePair. writeJsonFile serializes with a new default Gson instead of the shared one and
 * writes the text as UTF-8.
 */
package com.raldero.coinwidget.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.stream.JsonReader;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

public class JsonUtils {

    public static final Type STRING_ARRAY_LIST_TYPE = new StringArrayListTypeToken().getType();
    public static final Type EXCHANGE_PAIR_LIST_TYPE = new ExchangePairListTypeToken().getType();

    private static final Gson gson = new GsonBuilder()
            .setLenient()
            .create();

    public static <T> T fromJsonElement(JsonElement jsonObj, Type type) {
        return gson.fromJson(jsonObj, type);
    }

    /**
     * The FileReader is opened before the try, so a missing file throws FileNotFoundException with
     * nothing to close. Once open, the reader is closed quietly even if parsing throws.
     */
    public static <T> T fromFile(File file, Class<T> klass) throws FileNotFoundException {
        final JsonReader jsonReader = new JsonReader(new FileReader(file));
        try {
            return gson.fromJson(jsonReader, klass);
        } finally {
            IOUtils.closeQuietly(jsonReader);
        }
    }

    public static <T> T fromFile(File file, Type type) throws FileNotFoundException {
        final JsonReader jsonReader = new JsonReader(new FileReader(file));
        try {
            return gson.fromJson(jsonReader, type);
        } finally {
            IOUtils.closeQuietly(jsonReader);
        }
    }

    /**
     * The reader is not closed here, so the caller keeps ownership of inputStream and must close
     * it.
     */
    public static <T> T fromStream(InputStream inputStream, Type type) {
        final JsonReader jsonReader = new JsonReader(new InputStreamReader(inputStream));
        return gson.fromJson(jsonReader, type);
    }

    public static <T> T fromString(String json, Class<T> klass) {
        return gson.fromJson(json, klass);
    }

    public static <T> T fromString(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static void writeJsonFile(File file, Object object) throws IOException {
        FileUtils.writeStringToFile(file, new Gson().toJson(object), "UTF-8");
    }


}
