/*
 * A process-wide list of registered exchange providers, looked up by exchange name.
 */
package com.raldero.coinwidget.provider;

import java.util.ArrayList;
import java.util.List;

public class ProviderRegistry {

    /**
     * The shared instance returned by getInstance; the public constructor still allows separate
     * registries.
     */
    private static final ProviderRegistry instance = new ProviderRegistry();

    private List<ExchangeProvider>  providers;

    public ProviderRegistry() {
        providers = new ArrayList<>();
    }

    public static ProviderRegistry getInstance() {
        return instance;
    }

    /**
     * Returns this so registrations can be chained. A provider added twice is kept twice.
     */
    public ProviderRegistry register(ExchangeProvider provider) {
        providers.add(provider);
        return this;
    }

    /**
     * Walks providers in registration order and returns the first whose getSymbols contains the
     * name, ignoring case, or null if none does. BittrexProvider's symbols come from
     * ProviderHelper, so nothing matches before loadProviderItems has run.
     */
    public ExchangeProvider findProvider(String exchange) {
        for (ExchangeProvider provider : providers) {
            for (String symbol : provider.getSymbols()) {
                if (symbol.equalsIgnoreCase(exchange)) {
                    return provider;
                }
            }
        }
        return null;
    }

    public List<ExchangeProvider> getProviders() {
        return providers;
    }
}
