package com.raldero.coinwidget.api;

import com.raldero.coinwidget.data.CurrencyRates;

public interface CurrencyApi {
    @h.c.e_2("currency.json")
    h.b_2<CurrencyRates> getRates();
}
