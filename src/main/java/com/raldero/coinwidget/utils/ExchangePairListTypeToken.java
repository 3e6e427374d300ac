/*
 * Gson type token that captures the generic type List<ExchangePair>.
 */
package com.raldero.coinwidget.utils;

import com.google.gson.reflect.TypeToken;

import com.raldero.coinwidget.data.ExchangePair;

import java.util.List;

final class ExchangePairListTypeToken extends TypeToken<List<ExchangePair>> { }
