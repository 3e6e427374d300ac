/*
 * Builds and shows the dialog for creating or editing a price alert, then sends the result to the
 * backend. The constructor picks the alert's config, or a fresh one, and its sound uri; show()
 * inflates the layout, attaches listeners and opens the dialog. The helper listener classes are
 * each handed this editor and call back into its package-private members; SoundChoiceListener, for
 * example, writes soundUri. One view model, scoped to the fragment, is shared by the watchers and
 * observers. The exchange and pair spinners are enabled only when there is no existing alert.
 */
package com.raldero.coinwidget.alert;

import android.content.Context;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.binding.SettingsBaseBinding;
import com.raldero.coinwidget.data.AlertConfig;
import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.data.NotificationSound;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.provider.ExchangeProvider;
import com.raldero.coinwidget.provider.ProviderHelper;
import com.raldero.coinwidget.utils.CurrencyFormatter;
import com.raldero.coinwidget.utils.EmptyTextWatcher;
import com.raldero.coinwidget.utils.JsonUtils;
import com.raldero.coinwidget.utils.ListUtils;
import com.raldero.coinwidget.utils.NotificationHelper;
import com.raldero.coinwidget.viewmodel.PriceLevelViewModel;
import app.ui.kit.pair.PairAdapter;
import app.ui.kit.pair.PairItem;

import java.util.ArrayList;
import java.util.List;

public class AlertEditor {

    Context context;
    private Fragment fragment;
    Callback callback;
    /**
     * Set only when the passed data carries a config; otherwise it stays null, and show() then
     * treats the alert as new.
     */
    private AlertData alertData;

    /**
     * Starts as the config's uri and is overwritten when a sound is picked in the sound dialog.
     */
    String soundUri = "";
    AlertConfig config = new AlertConfig();

    public interface Callback {

        void onSuccess();

        void onError(Throwable throwable);
    }

    public AlertEditor(Context context, Fragment fragment, AlertData data,
        Callback callback) {
        this.context = context;
        this.fragment = fragment;
        this.callback = callback;

        // The assignment inside the condition stores data as alertData only on the branch that
        // uses its config.
        config = (data != null && data.getConfig() != null) ? (
            (this.alertData = data).getConfig()) : new AlertConfig();
        soundUri = config.getSoundUri();
    }

    public void show() {
        // The binding and view model must exist before showDialog, which places the root view in
        // the dialog and observes the model.
        showDialog(createDialogBinding(context, alertData), alertData);
    }

    private androidx.core.util.Pair<SettingsBaseBinding, PriceLevelViewModel> createDialogBinding(Context context,
        AlertData data) {
        boolean isNew = data == null;
        String pair;
        String exchange;
        // New-alert defaults: base 0.0, with a +0.03 upper threshold and a -0.03 lower threshold.
        double base = 0.0;
        float th1 = 0.03f;
        float th2 = -0.03f;

        if (data != null) {
            pair = data.getPair();
            exchange = data.getExchange();
            base = data.getCondition().getBaseAsDouble();
            th1 = data.getCondition().getUpAsDouble().floatValue();
            th2 = data.getCondition().getDnAsDouble().floatValue();
        } else {
            pair = "BTCUSD";
            exchange = "bitfinex";
        }

        SettingsBaseBinding binding = androidx.databinding.DataBindingUtil.inflate(
            LayoutInflater.from(this.context), R.layout.dialog_alert, null, false);
        // ViewModelProviders scopes the model to the fragment, so every dialog opened from the
        // same fragment gets the same instance and its thresholds.
        PriceLevelViewModel price =
            androidx.lifecycle.ViewModelProviders.of(fragment).get(PriceLevelViewModel.class);

        List<PairItem> pairItems = buildExchangePairs();
        binding.exchangeSpinner
            .setAdapter(new PairAdapter(context, R.layout.adapter_text, pairItems));
        // The exchange listener is handed the alert's pair, which it receives as selectedItem.
        binding.exchangeSpinner
            .setOnItemSelectedListener(newExchangeListener(binding, pair));
        binding.pairSpinner.setOnItemSelectedListener(newPairListener(binding, price, isNew));
        binding.upperPriceEdit.addTextChangedListener(newUpperPriceWatcher(binding, price));
        binding.lowerPriceEdit.addTextChangedListener(newLowerPriceWatcher(binding, price));
        binding.percent1Label.setOnClickListener(newUpperPercentListener(binding, price));
        binding.percent2Label.setOnClickListener(newLowerPercentListener(binding, price));
        binding.refreshIcon.setOnClickListener(newRefreshListener(binding, price));
        binding.baseEdit.addTextChangedListener(newBasePriceWatcher(price));
        binding.checkUpBox.setOnCheckedChangeListener(new ToggleEnabler(binding.upperPriceEdit));
        binding.checkDnBox.setOnCheckedChangeListener(new ToggleEnabler(binding.lowerPriceEdit));
        // Editing an existing alert locks the exchange and pair; only thresholds, base and sound
        // can change.
        binding.exchangeSpinner.setEnabled(isNew);
        binding.pairSpinner.setEnabled(isNew);
        binding.selectSoundLabel
            .setOnClickListener(new SoundPickClickListener(this, context, binding, data));
        // The exchange is selected after its listener is attached, so the listener sees the
        // initial exchange.
        binding.exchangeSpinner.setSelection(ListUtils.indexOfValue(pairItems, exchange));
        // Both price fields start disabled; ToggleEnabler turns one back on when its check box is
        // checked below.
        binding.upperPriceEdit.setEnabled(false);
        binding.lowerPriceEdit.setEnabled(false);

        // A zero threshold leaves that direction unchecked; a new alert has 0.03 and -0.03, so
        // both boxes are checked.
        if (th1 != 0) {
            price.setUpperThreshold(th1);
            binding.checkUpBox.setChecked(true);
        }
        if (th2 != 0) {
            price.setLowerThreshold(th2);
            binding.checkDnBox.setChecked(true);
        }
        // An empty exchange forces both directions on, even when both thresholds were zero.
        if (TextUtils.isEmpty(exchange)) {
            binding.checkUpBox.setChecked(true);
            binding.checkDnBox.setChecked(true);
        }

        // Set after the watchers are attached, so BasePriceWatcher sees the initial base.
        binding.baseEdit.setText(CurrencyFormatter.formatPrice(base));
        binding.baseEdit.requestFocus();

        // Sound settings come from the alert's config; a new alert gets vibration on, sound off
        // and the default sound name.
        if (data != null && data.getConfig() != null) {
            binding.useVibrationBox.setChecked(data.getConfig().isVibration());
            binding.useSoundBox.setChecked(data.getConfig().isSound());
            binding.selectSoundLabel
                .setText(getSoundName(context, data.getConfig().getSoundUri()));
        } else {
            binding.useVibrationBox.setChecked(true);
            binding.useSoundBox.setChecked(false);
            binding.selectSoundLabel
                .setText("Default Alert Sound");
        }

        return new androidx.core.util.Pair<>(binding, price);
    }

    /**
     * Loads the notification sounds and keeps those matching uri; both blocking calls run on the
     * caller's thread.
     */
    private String getSoundName(Context context, String uri) {
        io.reactivex.Observable m = io.reactivex.Observable
            .fromIterable(NotificationHelper.loadNotificationSounds(context))
            .filter(new NotificationSoundMatcher(this, uri));

        // Falls back to the default name when no sound matches the uri
        return ((Boolean) m.isEmpty().blockingGet()) ?
            "Default Alert Sound" :
            ((NotificationSound) m.blockingFirst()).getName();
    }

    /**
     * Each factory below wraps a listener class around this editor, the binding and, where needed,
     * the view model.
     */
    private View.OnClickListener newUpperPercentListener(SettingsBaseBinding binding,
        PriceLevelViewModel price) {
        return new UpperPercentClickListener(this, binding, price);
    }


    private View.OnClickListener newLowerPercentListener(SettingsBaseBinding binding,
        PriceLevelViewModel price) {
        return new LowerPercentClickListener(this, binding, price);
    }

    private EmptyTextWatcher newUpperPriceWatcher(SettingsBaseBinding binding,
        PriceLevelViewModel price) {
        return new UpperPriceWatcher(this, binding, price);
    }

    private EmptyTextWatcher newLowerPriceWatcher(SettingsBaseBinding binding,
        PriceLevelViewModel price) {
        return new LowerPriceWatcher(this, binding, price);
    }

    private View.OnClickListener newRefreshListener(SettingsBaseBinding binding,
        PriceLevelViewModel price) {
        return new RefreshPriceClickListener(this, binding, price);
    }

    private AdapterView.OnItemSelectedListener newExchangeListener(
        SettingsBaseBinding binding, String selectedItem) {
        return new PairListLoader(this, binding, selectedItem);
    }

    private AdapterView.OnItemSelectedListener newPairListener(SettingsBaseBinding binding,
        PriceLevelViewModel price, boolean isNew) {
        return new PairSelectListener(this, binding, isNew, price);
    }

    private EmptyTextWatcher newBasePriceWatcher(PriceLevelViewModel price) {
        return new BasePriceWatcher(this, price);
    }

    /**
     * The dialog is shown before the OK button is bound and before the price LiveData is observed
     * with the fragment as lifecycle owner.
     */
    private void showDialog(androidx.core.util.Pair<SettingsBaseBinding, PriceLevelViewModel> dialogBinding,
        AlertData data) {
        SettingsBaseBinding binding = dialogBinding.first;
        PriceLevelViewModel model = dialogBinding.second;
        boolean isNew = data == null;

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.context);
        builder.setTitle(isNew ? "New Alert" : "Edit Alert");
        builder.setView(binding.getRoot());
        // Saving is handled by SaveAlertClickListener, which receives isNew and the original data
        // so it can choose between creating and updating.
        builder.setPositiveButton("OK", new SaveAlertClickListener(this, binding, model, isNew, data));
        // A null listener makes CANCEL only dismiss the dialog, which still runs DismissListener.
        builder.setNegativeButton("CANCEL", null);
        builder.setOnDismissListener(new DismissListener(this, model));
        androidx.appcompat.app.AppCompatDialog dialog = builder.show();

        // button1 is the dialog's positive (OK) button; it is looked up on the built dialog, so
        // this must follow builder.show().
        model.bindButton(fragment, (Button) dialog.findViewById(android.R.id.button1));
        model.getUpperPriceLive()
            .observe(fragment, new UpperPriceObserver(this, binding, model));
        model.getLowerPriceLive()
            .observe(fragment, new LowerPriceObserver(this, binding, model));
    }

    /**
     * Each provider name becomes a PairItem of its upper-cased form and itself, for example
     * "bitfinex" gives ("BITFINEX", "bitfinex").
     */
    private List<PairItem> buildExchangePairs() {
        List<String> currencies = ProviderHelper.getAllCurrencies();
        List<PairItem> pairItems = new ArrayList<>();
        for (String value : currencies) {
            pairItems.add(new PairItem(value.toUpperCase(), value));
        }
        return pairItems;
    }


    /**
     * The default sound is inserted at index 0, so names and sounds stay index-aligned and
     * SoundChoiceListener can map a list position back to a sound.
     */
    void showSoundPicker(Context context, SettingsBaseBinding binding, AlertData data) {
        List<NotificationSound> sounds = NotificationHelper.loadNotificationSounds(context);
        String defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            .toString();
        sounds.add(0, new NotificationSound("Default Alert Sound",
            defaultSound));
        List<String> names = (List<String>) io.reactivex.Observable.fromIterable(sounds).map(new SoundNameMapper(this)).toList().blockingGet();

        // getSoundName returns "Default Alert Sound" when the uri matches nothing, which selects
        // the inserted entry at 0; a new alert also starts at 0.
        int selectedIndex = 0;
        if (data != null && data.getConfig() != null) {
            String selectedName = getSoundName(context, data.getConfig().getSoundUri());
            selectedIndex = names.indexOf(selectedName);
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("Select Alert");
        builder.setSingleChoiceItems(names.toArray(new CharSequence[0]),
            selectedIndex,
            new RingtonePreviewListener(this, sounds, context));
        builder.setPositiveButton("OK", new SoundChoiceListener(this, sounds, binding));
        builder.setNegativeButton("CLOSE", null);
        builder.show();
    }

    /**
     * Fetches the current ticker; TickerCallback puts its price in the base field.
     */
    final void fetchBasePrice(ExchangeProvider provider, String exchange, String pair,
        SettingsBaseBinding binding, PriceLevelViewModel price) {
        provider
            .fetchTicker(exchange, pair, new TickerCallback(this, price, binding));
    }

    /**
     * Exchange and pair are sent in lower case, and the config is sent as JSON with the device
     * token and uuid.
     */
    final void createAlert(String exchange, String pair, String base, String th1,
        String th2, AlertConfig config) {
        // The device's registration token, the stored uuid and the package name identify the
        // device along with the alert.
        String registrationToken =
            PreferencesManager.getInstance().getFirebaseToken();
        String uuid = PreferencesManager.getInstance().getTrollboxUuid();
        String key = context.getPackageName();
        String json = JsonUtils.toJson(config);

        ApiClient.getBackendApi()
            .registerAlert(uuid, key,
                exchange.toLowerCase(), pair.toLowerCase(), base, th1, th2, registrationToken,
                    json)
            .enqueue(new SaveResultCallback(this, fragment));
    }

    /**
     * Unlike createAlert, an update sends only the alert id with the new values and config, with
     * no token or uuid.
     */
    final void updateAlert(String id, String exchange, String pair, String base, String alertH,
        String alertL, AlertConfig config) {

        String json = JsonUtils.toJson(config);

        ApiClient.getBackendApi()
            .updateAlert(id, exchange.toLowerCase(), pair.toLowerCase(), base, alertH, alertL,
                json)
            .enqueue(new UpdateResultCallback(this, fragment));
    }

    /**
     * Enables its target view while the linked check box is checked and disables it otherwise.
     */
    private class ToggleEnabler implements CompoundButton.OnCheckedChangeListener {

        private View target;

        public ToggleEnabler(View target) {
            this.target = target;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            target.setEnabled(isChecked);
        }
    }
}
