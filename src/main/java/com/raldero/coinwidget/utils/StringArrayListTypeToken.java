/*
 * Gson type token that captures the generic type List<String[]>.
 */
package com.raldero.coinwidget.utils;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringArrayListTypeToken extends TypeToken<List<String[]>> { }
