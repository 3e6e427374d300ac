/*
 * Hosts a settings screen for chart indicators: the activity sets up a toolbar whose navigation
 * button finishes it, then places PrefsFragment in the content container. The fragment inflates
 * the preference XML, calls PreferenceBinder.bindAll (the @BindPreference fields and
 * @PreferenceClick handlers rely on it), and registers itself as a PreferencesManager listener
 * until its view is destroyed. Switch clicks write their checked state straight to
 * PreferencesManager, numeric rows open a number-picker dialog, and reset rows ask for
 * confirmation first. A data reset clears stored chart data for the exchange, pair and period
 * passed in the activity's intent. Each reported preference change makes the fragment re-read
 * every value into the switches and summaries.
 */
package com.raldero.coinwidget.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import app.ui.ToolbarConfig;
import app.ui.pref.BindPreference;
import app.ui.pref.PreferenceBinder;
import app.ui.pref.PreferenceClick;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.NumberSelectorBinding;
import com.raldero.coinwidget.binding.ToolbarBinding;
import com.raldero.coinwidget.db.RealmHelper;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.utils.AppConstants;

import java.util.Locale;

public class ChartSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_chart_setting);

        ToolbarConfig.Builder builder = ToolbarConfig.builder(this);
        builder.setTitle("Chart Settings");
        // The toolbar styling comes from a color resource, handed over as a style resource id.
        builder.setStyleResId(R.color.chart_toolbar_icon);
        builder.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The builder only collects settings; nothing touches the toolbar until apply is called
        // with it.
        builder.apply(binding.toolbar);

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        // replace rather than add, so the content container ends up holding only this fragment.
        transaction.replace(R.id.content, new PrefsFragment());
        transaction.commit();
    }

    public static class PrefsFragment extends PreferenceFragmentCompat implements PreferencesManager.PreferenceChangeListener {

        @BindPreference("prefs_macd_show")
        SwitchPreferenceCompat m_prefsMacdShow;
        @BindPreference("prefs_macd_short")
        Preference m_prefsMacdShort;
        @BindPreference("prefs_macd_long")
        Preference m_prefsMacdLong;
        @BindPreference("prefs_macd_signal")
        Preference m_prefsMacdSignal;

        @BindPreference("prefs_rsi_show")
        SwitchPreferenceCompat m_prefsRsiShow;
        @BindPreference("prefs_rsi_period")
        Preference m_prefsRsiPeriod;
        @BindPreference("prefs_rsi_upper")
        Preference m_prefsRsiUpper;
        @BindPreference("prefs_rsi_lower")
        Preference m_prefsRsiLower;

        @BindPreference("prefs_stoch_rsi_show")
        SwitchPreferenceCompat m_prefsStochRsiShow;
        @BindPreference("prefs_stoch_rsi_period")
        Preference m_prefsStochRsiPeriod;

        @Override
        public void onDestroyView() {
            super.onDestroyView();

            // Pairs with addListener in onCreatePreferences, so the singleton does not keep
            // calling a fragment whose list view is gone.
            PreferencesManager.getInstance().removeListener(this);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Order matters here: the XML must be inflated before bindAll can find preferences by
            // key, and bindAll must fill the fields before refreshSummaries dereferences them.
            addPreferencesFromResource(R.xml.preference_chart);
            PreferenceBinder.bindAll(PrefsFragment.this);
            // From here on, a change reported by PreferencesManager arrives in
            // onPreferenceChanged.
            PreferencesManager.getInstance().addListener(this);

            refreshSummaries();
        }

        @PreferenceClick("prefs_data_reset")
        public boolean onClickDataReset(Preference preference) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Reset Chart Data");
            builder.setMessage("Are you sure you want to reset chart data?");
            builder.setPositiveButton("RESET", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The pair, exchange and period come from the hosting activity's intent;
                    // without a "period" extra the period defaults to 3600.
                    String pair = getActivity().getIntent().getStringExtra("pair");
                    String exchange = getActivity().getIntent().getStringExtra("exchange");
                    int period = getActivity().getIntent().getIntExtra("period", 3600);

                    RealmHelper.clear(exchange, pair, period);

                    // Set after the stored data is cleared, the same flag that onPreferenceChanged
                    // sets on every preference change.
                    AppConstants.isReady = true;
                    Toast.makeText(getContext(), "Reset Done!", Toast.LENGTH_SHORT).show();
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();


            return true;
        }

        @PreferenceClick("prefs_macd_show")
        public boolean onClickMACDShow(Preference preference) {
            // The click is only bound to the switch key, so the cast holds; its checked state is
            // copied into PreferencesManager as is.
            SwitchPreferenceCompat pref = (SwitchPreferenceCompat) preference;
            PreferencesManager.getInstance().setChartMacdShow(pref.isChecked());

            return true;
        }

        @PreferenceClick("prefs_macd_short")
        public boolean onClickMACDShort(Preference preference) {
            int cur = PreferencesManager.getInstance().getChartMacdShort();
            // The short value can range up to the current long value, so it can never be chosen
            // above it; e.g. with long at 26 the picker offers 1 to 26.
            showNumberDialog("MACD Short", 1,
                    PreferencesManager.getInstance().getChartMacdLong(), cur, new OnClickNumberListener() {
                        @Override
                        public void onNumberSelected(int value) {
                            PreferencesManager.getInstance().setChartMacdShort(value);
                        }
                    });

            return true;
        }

        @PreferenceClick("prefs_macd_long")
        public boolean onClickMACDLong(Preference preference) {
            int cur = PreferencesManager.getInstance().getChartMacdLong();
            // Mirrors the short picker: the long value starts at the current short value, e.g.
            // short 12 gives a range of 12 to 30.
            showNumberDialog("MACD Long",
                    PreferencesManager.getInstance().getChartMacdShort(), 30, cur,
                    new OnClickNumberListener() {
                        @Override
                        public void onNumberSelected(int value) {
                            PreferencesManager.getInstance().setChartMacdLong(value);
                        }
                    });

            return true;
        }

        @PreferenceClick("prefs_macd_signal")
        public boolean onClickMACDSignal(Preference preference) {
            int cur = PreferencesManager.getInstance().getChartMacdSignal();
            showNumberDialog("MACD Signal", 1, 30, cur, new OnClickNumberListener() {
                @Override
                public void onNumberSelected(int value) {
                    PreferencesManager.getInstance().setChartMacdSignal(value);
                }
            });

            return true;
        }

        @PreferenceClick("prefs_macd_reset")
        public boolean onClickMACDReset(Preference preference) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Reset MACD Values");
            builder.setMessage("Are you sure you want to reset values?");
            builder.setPositiveButton("RESET", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes on its own after a button click; the stored values change
                    // only on RESET, and the summaries refresh once PreferencesManager reports the
                    // change.
                    PreferencesManager.getInstance().resetMacd();
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

            return true;
        }

        @PreferenceClick("prefs_rsi_show")
        public boolean onClickRSIShow(Preference preference) {
            SwitchPreferenceCompat pref = (SwitchPreferenceCompat) preference;
            PreferencesManager.getInstance().setChartRsiShow(pref.isChecked());

            return true;
        }

        @PreferenceClick("prefs_rsi_period")
        public boolean onClickRSIPeriod(Preference preference) {
            int cur = PreferencesManager.getInstance().getChartRsiPeriod();
            showNumberDialog("RSI Period", 1, 30, cur, new OnClickNumberListener() {
                @Override
                public void onNumberSelected(int value) {
                    PreferencesManager.getInstance().setChartRsiPeriod(value);
                }
            });

            return true;
        }

        @PreferenceClick("prefs_rsi_upper")
        public boolean onClickRSIUpper(Preference preference) {
            int cur = PreferencesManager.getInstance().getChartRsiUpper();
            // The upper and lower RSI pickers meet at 50 (50 to 100 and 1 to 50), so upper can
            // never be set below lower.
            showNumberDialog("RSI Upper", 50, 100, cur, new OnClickNumberListener() {
                @Override
                public void onNumberSelected(int value) {
                    PreferencesManager.getInstance().setChartRsiUpper(value);
                }
            });

            return true;
        }

        @PreferenceClick("prefs_rsi_lower")
        public boolean onClickRSILower(Preference preference) {
            int cur = PreferencesManager.getInstance().getChartRsiLower();
            showNumberDialog("RSI Lower", 1, 50, cur, new OnClickNumberListener() {
                @Override
                public void onNumberSelected(int value) {
                    PreferencesManager.getInstance().setChartRsiLower(value);
                }
            });

            return true;
        }

        @PreferenceClick("prefs_rsi_reset")
        public boolean onClickRSIReset(Preference preference) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Reset RSI Values");
            builder.setMessage("Are you sure you want to reset values?");
            builder.setPositiveButton("RESET", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferencesManager.getInstance().resetRsi();
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

            return true;
        }

        @PreferenceClick("prefs_stoch_rsi_show")
        public boolean onClickStochRsiShow(Preference preference) {
            SwitchPreferenceCompat pref = (SwitchPreferenceCompat) preference;
            PreferencesManager.getInstance().setStochRsiShow(pref.isChecked());

            return true;
        }

        @PreferenceClick("prefs_stoch_rsi_period")
        public boolean onClickStochRsiPeriod(Preference preference) {
            int cur = PreferencesManager.getInstance().getStochRsiPeriod();
            // The dialog title is just "Period", unlike the other pickers, which carry the
            // indicator name.
            showNumberDialog("Period", 1, 30, cur, new OnClickNumberListener() {
                @Override
                public void onNumberSelected(int value) {
                    PreferencesManager.getInstance().setStochRsiPeriod(value);
                }
            });

            return true;
        }

        @PreferenceClick("prefs_stoch_rsi_reset")
        public boolean onClickStochRsiReset(Preference preference) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Reset Stoch-RSI Values");
            builder.setMessage("Are you sure you want to reset values?");
            builder.setPositiveButton("RESET", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreferencesManager.getInstance().resetStochRsi();
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();

            return true;
        }

        /**
         * Shared by every numeric row: the picker is limited to min..max and starts at cur, and
         * the listener receives a value only when OK is pressed; CANCEL and dismissing leave the
         * stored value unchanged.
         */
        private void showNumberDialog(String title, int min, int max, int cur, OnClickNumberListener listener) {
            // Inflated with no parent because the dialog, not a view group, owns the layout.
            final NumberSelectorBinding binding = NumberSelectorBinding.inflate(getLayoutInflater(), null, false);
            binding.numberPicker.setMinValue(min);
            binding.numberPicker.setMaxValue(max);
            binding.numberPicker.setValue(cur);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title);
            builder.setView(binding.getRoot());
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The picker value is read after dismiss; the binding is still held by this
                    // closure, so the value is still there.
                    listener.onNumberSelected(binding.numberPicker.getValue());
                }
            });
            builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
        }

        /**
         * Re-reads every value from PreferencesManager, so after any change the switches and
         * summaries show stored state rather than what was last clicked.
         */
        private void refreshSummaries() {
            // MACD
            boolean macdShow = PreferencesManager.getInstance().isChartMacdShow();
            int macdShort = PreferencesManager.getInstance().getChartMacdShort();
            int macdLong = PreferencesManager.getInstance().getChartMacdLong();
            int macdSignal = PreferencesManager.getInstance().getChartMacdSignal();

            m_prefsMacdShow.setChecked(macdShow);
            // Locale.US keeps the digits in ASCII, e.g. a short value of 12 shows as "12 day".
            m_prefsMacdShort.setSummary(String.format(Locale.US, "%s day", macdShort));
            m_prefsMacdLong.setSummary(String.format(Locale.US, "%s day", macdLong));
            // Signal and the RSI thresholds have no unit, so only the number is shown, e.g. "9".
            m_prefsMacdSignal.setSummary(String.format(Locale.US, "%s", macdSignal));

            // RSI
            boolean rsiShow = PreferencesManager.getInstance().isChartRsiShow();
            int rsiPeriod = PreferencesManager.getInstance().getChartRsiPeriod();
            int rsiUpper = PreferencesManager.getInstance().getChartRsiUpper();
            int rsiLower = PreferencesManager.getInstance().getChartRsiLower();

            m_prefsRsiShow.setChecked(rsiShow);
            m_prefsRsiPeriod.setSummary(String.format(Locale.US, "%s day", rsiPeriod));
            m_prefsRsiUpper.setSummary(String.format(Locale.US, "%s", rsiUpper));
            m_prefsRsiLower.setSummary(String.format(Locale.US, "%s", rsiLower));

            // Stoch-RSI
            boolean stochRsiShow = PreferencesManager.getInstance().isStochRsiShow();
            int stochRsiPeriod = PreferencesManager.getInstance().getStochRsiPeriod();

            m_prefsStochRsiShow.setChecked(stochRsiShow);
            m_prefsStochRsiPeriod.setSummary(String.format(Locale.US, "%s day", stochRsiPeriod));
        }

        @Override
        public void onPreferenceChanged(String prefKey) {
            // Every change sets this flag, whichever key changed.
            AppConstants.isReady = true;

            refreshSummaries();
            // Summaries set on already-shown rows are pushed to the screen by telling the list
            // adapter that its data changed.
            getListView().getAdapter().notifyDataSetChanged();
        }

        /**
         * Called by showNumberDialog with the picker's value once OK is pressed.
         */
        public interface OnClickNumberListener {
            void onNumberSelected(int value);
        }
    }
}
