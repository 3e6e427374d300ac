/*
 * Renames the exchange id "gdax" to "coinbase-pro", either on one CommonConfig or on every
 * matching pair in a list. Changes are made in place, and each method returns true only when
 * something was changed.
 */
package com.raldero.coinwidget.utils;

import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.data.ExchangePair;

import java.util.ArrayList;

public class GdaxMigration {

    public static boolean migrateGdaxConfig(CommonConfig config) {
        if (config.getExchange().equals("gdax")) {
            config.setExchange("coinbase-pro");
            return true;
        }
        return false;
    }

    public static boolean migrateGdaxPairs(ArrayList<ExchangePair> pairs) {
        boolean modified = false;
        for (ExchangePair pair : pairs) {
            if (pair.getExchange().equals("gdax")) {
                modified = true;
                pair.setExchange("coinbase-pro");
            }
        }
        return modified;
    }
}
