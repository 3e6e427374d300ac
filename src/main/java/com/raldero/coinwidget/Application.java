/*
 * Runs once per process start. It sets up crash reporting, the context holder, the preferences and
 * analytics singletons, the Realm database and ads. It registers four price providers in the
 * shared registry and installs a global RxJava error handler.
 */
package com.raldero.coinwidget;

import io.fabric.sdk.android.Fabric;

import com.crashlytics.android.Crashlytics;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.manager.AppContextHolder;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.provider.BinanceProvider;
import com.raldero.coinwidget.provider.BittrexProvider;
import com.raldero.coinwidget.provider.CryptoWatchProvider;
import com.raldero.coinwidget.provider.PoloniexProvider;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.provider.ProviderRegistry;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;

import io.realm.Realm;

public class Application extends androidx.multidex.MultiDexApplication {

  @Override
  public void onCreate() {
    super.onCreate();

    FirebaseApp.initializeApp(this);
    Fabric.with(this, new Crashlytics());

    // The context holder is filled before any other manager is set up, so every later step in this
    // method runs with it already set.
    AppContextHolder.getInstance().setContext(this);
    PreferencesManager.getInstance().init(this, "default");
    AnalyticsManager.getInstance().init(this);

    Realm.init(this);

    ProviderHelper.loadProviderItems(this);
    ProviderRegistry registry = ProviderRegistry.getInstance();
    registry.register(new PoloniexProvider());
    registry.register(new CryptoWatchProvider());
    registry.register(new BinanceProvider());
    registry.register(new BittrexProvider());

    MobileAds.initialize(this, getString(R.string.ad_app_id));
    // Set last. RxJava sends errors that no subscriber can receive to this handler.
    io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new NetworkErrorHandler(this));
  }
}
