/*
 * Shows the app's home-screen widgets as cards inside the app, one card per config file in the
 * widget storage folder. bindItems keeps each card's widget id, its current config and its
 * binding. Tapping a chart reloads that card. The config button opens ConfigureActivity, and when
 * it returns an OK result the config file is read again and the matching card is redrawn.
 * refreshWidget builds a ChartDataLoader from the config and fills the card from its listener,
 * guarded by isUnavailable.
 */
package com.raldero.coinwidget.activity;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.util.DisplayUtils;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.CardHolderBinding;
import com.raldero.coinwidget.binding.EmptyCardScrollBinding;
import com.raldero.coinwidget.data.CommonConfig;
import com.raldero.coinwidget.data.common.GenericOHLC;
import com.raldero.coinwidget.data.common.Ticker;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.manager.ChartDataListener;
import com.raldero.coinwidget.manager.ChartDataLoader;
import com.raldero.coinwidget.utils.ChartUtils;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.JsonUtils;
import com.raldero.coinwidget.utils.WidgetStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WidgetFragment extends Fragment {
  private EmptyCardScrollBinding binding;
  /**
   * One entry per card added by loadWidgets, in file-list order; it is cleared when the view is
   * rebuilt.
   */
  private List<BindItem> bindItems = new ArrayList<>();

  /**
   * Links a card to its widget id and its latest config; the config is replaced after the widget
   * is reconfigured.
   */
  private class BindItem {
    int widgetId;
    CommonConfig config;
    CardHolderBinding binding;

    public BindItem(int widgetId, CommonConfig config, CardHolderBinding binding) {
      this.widgetId = widgetId;
      this.config = config;
      this.binding = binding;
    }

    public CardHolderBinding getBinding() {
      return binding;
    }

    public void setConfig(CommonConfig config) {
      this.config = config;
    }

    public CommonConfig getConfig() {
      return config;
    }

    public int getWidgetId() {
      return widgetId;
    }
  }

  public static WidgetFragment newInstance() {
    Bundle args = new Bundle();
    WidgetFragment fragment = new WidgetFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Stale files are removed before listing, so only the remaining configs become cards; an empty
   * or unreadable folder shows the empty card instead of the scroll view.
   */
  private void loadWidgets() {
    WidgetStorage.deleteStaleWidgetFiles(getActivity());

    File[] files = WidgetStorage.getConfigDir(getActivity()).listFiles();
    if (files == null || files.length <= 0) {
      binding.emptyCard.container.setVisibility(View.VISIBLE);
      binding.scroll.setVisibility(View.GONE);

      return;
    }

    binding.emptyCard.container.setVisibility(View.GONE);
    binding.scroll.setVisibility(View.VISIBLE);

    for (int i = 0; i < files.length; i++) {
      // An exception for one file skips only that file; the loop goes on with the rest.
      try {
        File file = files[i];

        CommonConfig config = JsonUtils.fromFile(file, CommonConfig.class);
        int widgetId = WidgetStorage.parseWidgetId(file.getName());

        addWidget(widgetId, config);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    AnalyticsManager.getInstance().trackScreen(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_widget, container, false).getRoot();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 8245 is the request code openConfigure uses; only an OK result carrying a nonzero widget id
    // redraws a card.
    if (requestCode == 8245 && resultCode == Activity.RESULT_OK) {
      // 0 is the default when the extra is missing and is also the platform's invalid widget id,
      // so it means no widget.
      int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
      if (appWidgetId == 0) {
        return;
      }

      // Reload the edited widget's config and redraw its card.
      for (BindItem item : bindItems) {
        if (item.getWidgetId() == appWidgetId) {
          item.setConfig(
              WidgetStorage.readWidgetConfig(getActivity(), item.getWidgetId(), CommonConfig.class));
          refreshWidget(item.getConfig(), item.getBinding());
          break;
        }
      }
    }
  }

  @Override
  public void onViewCreated(View root, Bundle savedInstanceState) {
    super.onViewCreated(root, savedInstanceState);

    binding = DataBindingUtil.findBinding(root);

    // Cards of an earlier view of this fragment are gone with it.
    bindItems.clear();
    loadWidgets();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Records the card in bindItems before wiring its listeners, then adds it to the container and
   * starts the first load.
   */
  private void addWidget(int widgetId, final CommonConfig config) {
    final CardHolderBinding cardBinding =
        CardHolderBinding.inflate(getActivity().getLayoutInflater(), binding.container, false);
    bindItems.add(new BindItem(widgetId, config, cardBinding));

    int screenWidth = DisplayUtils.getScreenSize(getActivity()).x;
    // Card height follows screen width, e.g. a 1080 px wide screen gives (int)(1080 / 1.616f) =
    // 668 px.
    cardBinding.card.getLayoutParams().height = (int) (screenWidth / 1.616f);

    final GestureDetector gestureDetector =
        new GestureDetector(
            getActivity(),
            new GestureDetector.SimpleOnGestureListener() {
              @Override
              public boolean onSingleTapUp(MotionEvent e) {
                // Looks the item up at tap time instead of using the captured config, so a tap
                // after reconfiguring uses the config read back.
                BindItem item = findItem(widgetId);
                if (item != null) {
                  refreshWidget(item.getConfig(), item.getBinding());
                }

                return true;
              }
            });

    cardBinding.widget.chart.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return gestureDetector.onTouchEvent(event);
          }
        });

    cardBinding.widget.configButton.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            openConfigure(widgetId);
          }
        });

    binding.container.addView(cardBinding.getRoot());

    refreshWidget(config, cardBinding);
  }

  private BindItem findItem(int widgetId) {
    for (BindItem bindItem : bindItems) {
      if (bindItem.getWidgetId() == widgetId) {
        return bindItem;
      }
    }

    return null;
  }

  /**
   * Shows an empty chart and an updating title at once; the listener fills the card when data
   * arrives, or shows a toast on error.
   */
  private void refreshWidget(final CommonConfig config, final CardHolderBinding holder) {
    ChartUtils.styleEmptyChart(holder.widget.chart);
    holder.widget.title.setText(R.string.widget_updating);

    ChartDataListener dataListener =
        new ChartDataListener() {
          @Override
          public void onError(Throwable throwable) {
            if (isUnavailable()) {
              return;
            }

            Toast.makeText(getContext(), "Error : " + CommonUtils.getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onData(List<GenericOHLC> charts, Ticker ticker) {
            if (isUnavailable()) {
              return;
            }

            // Any draw or parse failure, such as a ticker field that is not a number, is passed to
            // onError.
            try {
              ChartUtils.drawChart(getActivity(), charts, holder.widget.chart, config.getChartType());

              double pricePoint = Double.valueOf(ticker.getPrice());
              double high24h = Double.valueOf(ticker.getHigh24hr());
              double low24h = Double.valueOf(ticker.getLow24hr());
              float changeP = Float.valueOf(ticker.getChange());

              // Prices above 1 get 2 decimals and others get 8: 6543.219 shows as 6543.22 and
              // 0.00001234 as 0.00001234. High and low use the price's format.
              String priceFormat = "%.8f";
              if (pricePoint > 1.0) {
                priceFormat = "%.2f";
              }

              String priceStr = String.format(Locale.US, priceFormat, pricePoint);
              String statsStr =
                  String.format(
                      Locale.US,
                      "%s | High: " + priceFormat + " Low: " + priceFormat,
                      config.getExchange().toUpperCase(),
                      high24h,
                      low24h);
              // change is a fraction: 0.0345 gives "+3.45%", -0.01 gives "-1.00%", and 0 gives
              // "0.00%" with no sign but in green, since the color test is >= 0.
              String changeStr =
                  String.format(Locale.US, "%s%.2f%%", changeP > 0 ? "+" : "", changeP * 100);

              holder.widget.change.setTextColor(changeP >= 0 ? 0xff00ff00 : 0xffff0000);
              holder.widget.change.setText(changeStr);
              // The pair is shown uppercase with underscores turned into slashes, e.g. btc_usd
              // becomes BTC/USD.
              holder.widget.title.setText(config.getCurrencyPair().toUpperCase().replace("_", "/"));
              holder.widget.price.setText(priceStr);
              holder.widget.stats.setText(statsStr);
            } catch (Exception e) {
              onError(e);
            }
          }
        };

    ChartDataLoader.Builder builder = new ChartDataLoader.Builder();
    builder.setExchange(config.getExchange());
    builder.setPair(config.getCurrencyPair());
    // Start time is in epoch seconds: now minus the config's zoom span, so a zoom of 86400 asks
    // for the last day.
    builder.setStartTime((System.currentTimeMillis() / 1000L) - config.getZoom());
    builder.setPeriod(config.getPeriod());
    builder.setListener(dataListener);
    ChartDataLoader dataLoader = builder.build();
    dataLoader.load();
  }

  private void openConfigure(int widgetId) {
    Intent intent = new Intent(getActivity(), ConfigureActivity.class);
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
    startActivityForResult(intent, 8245);
  }

  /**
   * Async callbacks check this before touching a card, because the fragment may have lost its
   * activity or view by then.
   */
  public boolean isUnavailable() {
    return getActivity() == null || getActivity().isFinishing() || getView() == null;
  }
}
