/*
 * Shows the user's price alerts fetched from the backend under the stored uuid, lets the user add,
 * edit and delete them, and toggles push alert delivery. onViewCreated wires things in a fixed
 * order: the switch, the list adapter, an observer that shows the empty card when the adapter is
 * empty, then the first load. Every successful add, edit or delete runs loadAlerts again, which
 * clears the adapter, refills it sorted by bigId and notifies it, and that notification is what
 * drives the empty card. A progress overlay is shown at the start of each load and faded out when
 * it ends.
 */
package com.raldero.coinwidget.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.alarm.AlertRequests;
import com.raldero.coinwidget.alert.AlertEditor;
import com.raldero.coinwidget.api.ApiClient;
import com.raldero.coinwidget.binding.AlertConditionBaseBinding;
import com.raldero.coinwidget.binding.FragmentAlertsBinding;
import com.raldero.coinwidget.data.AlertData;
import com.raldero.coinwidget.data.Condition;
import com.raldero.coinwidget.data.Results;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.manager.PreferencesManager;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.CurrencyFormatter;
import com.raldero.coinwidget.utils.ResponseCallback;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AlertsFragment extends Fragment {
    /**
     * Looked up from the inflated view in onViewCreated, not kept from onCreateView; every method
     * that touches views needs it set first.
     */
    private FragmentAlertsBinding binding;
    /**
     * Created in setupList; observeAdapter and loadAlerts both use it, so it must exist before
     * either runs.
     */
    private app.ui.adapter.SimpleAdapter<AlertData> adapter;

    /**
     * Sends a DELETE for the alert id; success reloads the whole list rather than removing one
     * row, and failure only shows a toast with the error message.
     */
    private void deleteAlert(String id) {
        ApiClient.getBackendApi().delete(id)
                .enqueue(new ResponseCallback<JsonObject>(this) {
                    @Override
                    public void onSuccess(JsonObject body) {
                        loadAlerts();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(getContext(), "Fail : " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Long-press path: deletes only on OK; CANCEL has no listener, so the dialog just closes.
     */
    private void confirmDelete(String id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(R.string.alert_title_delete);
        alert.setMessage(R.string.alert_content_delete);
        alert.setPositiveButton("OK", (dialog, which) -> {
            deleteAlert(id);
        });
        alert.setNegativeButton("CANCEL", null);
        alert.show();
    }

    /**
     * Builds the fragment with an empty argument bundle; its data comes from preferences and the
     * backend.
     */
    public static AlertsFragment newInstance() {

        Bundle args = new Bundle();
        AlertsFragment fragment = new AlertsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fades the overlay out over 300 ms, then hides it and restores alpha to 1, because
     * showLoading only sets visibility and would otherwise bring back a transparent overlay.
     */
    private void hideLoading() {
        binding.progress.getRoot().animate().setDuration(300).alpha(0f).withEndAction(() -> {
            binding.progress.getRoot().setVisibility(View.GONE);
            binding.progress.getRoot().setAlpha(1f);
        }).start();
    }

    private void setupList() {

        // Rows use item_alert, whose root must carry a data binding, since bindItem gets it with
        // findBinding.
        adapter = new app.ui.adapter.SimpleAdapter<AlertData>(R.layout.item_alert) {
            @Override
            protected void bindItem(View itemView, final AlertData alert, int position) {
                AlertConditionBaseBinding b = DataBindingUtil.findBinding(itemView);
                b.executePendingBindings();
                final Condition condition = alert.getCondition();

                // Alerts without a condition return here before any text or listener is set on the
                // row.
                if (condition == null) return;

                final Double upPercentage = Double.valueOf(condition.getUp());
                final Double dnPercentage = Double.valueOf(condition.getDn());

                // Targets are the base scaled by one plus the signed fraction: base 100 with up
                // 0.05 gives 105, and with dn -0.03 gives 97.
                final Double upValue = (Double.valueOf(condition.getBase()) * (upPercentage + 1));
                final Double dnValue = Double.valueOf(condition.getBase()) * (dnPercentage + 1);

                // Underscores become slashes and the pair is upper-cased, so btc_usd shows as
                // BTC/USD.
                b.exchangePairView.setText(String.format(Locale.US, "%1$s - %2$s",
                        CommonUtils.capitalize(alert.getExchange()), alert.getPair().replace("_", "/").toUpperCase()));

                final String basePrice = CurrencyFormatter.formatDecimal(Double.valueOf(condition.getBase()));

                // A zero fraction shows the dashed placeholder; otherwise the formatted target is
                // followed by the fraction as a signed percent, so 0.05 becomes (+5.00%).
                final String upValueFormat = upPercentage != 0 ?
                        String.format(Locale.US, "%1$s (%2$+.2f%%)", CurrencyFormatter.formatDecimal(upValue), upPercentage * 100) : "--.-- (-.-%)";
                final String dnValueFormat = dnPercentage != 0 ?
                        String.format(Locale.US, "%1$s (%2$+.2f%%)", CurrencyFormatter.formatDecimal(dnValue), dnPercentage * 100) : "--.-- (-.-%)";

                b.condition1View.setText(basePrice);
                b.conditionUpView.setText(upValueFormat);
                b.conditionDnView.setText(dnValueFormat);
                // Both views are asked to re-measure because the new text can differ in width from
                // what the recycled row held.
                b.conditionUpView.requestLayout();
                b.conditionDnView.requestLayout();

                // Tapping opens the editor on this alert; a successful save reloads the list.
                b.getRoot().setOnClickListener(v -> {
                    new AlertEditor(AlertsFragment.this.getContext(), AlertsFragment.this, alert, new AlertEditor.Callback() {
                        @Override
                        public void onSuccess() {
                            loadAlerts();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Toast.makeText(AlertsFragment.this.getContext(), "Error : " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }).show();
                });

                b.getRoot().setOnLongClickListener(v -> {
                    confirmDelete(alert.getId());
                    return true;
                });
            }
        };

        binding.list.addItemDecoration(new app.ui.DividerItemDecoration(getContext(), R.color.chart_split_line, 1));
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
    }

    /**
     * The stored flag is applied before the listener is attached, so restoring the state neither
     * writes the preference nor subscribes again.
     */
    private void setupNotificationSwitch() {
        final boolean use = PreferencesManager.getInstance().isUsePriceAlert();


        binding.alertSwitch.setChecked(use);
        binding.alertSwitch.setOnCheckedChangeListener((compoundButton, b) -> {
            PreferencesManager.getInstance().setUsePriceAlert(b);
            // Only switching on contacts the backend, registering the uuid with the stored push
            // token; switching off just saves the flag.
            if (b) {
                AlertRequests.subscribeAlert(PreferencesManager.getInstance().getTrollboxUuid(), PreferencesManager.getInstance().getFirebaseToken());
            }
        });
    }

    /**
     * Only onChanged is overridden, so the empty card follows notifyDataSetChanged calls such as
     * the one in loadAlerts, not finer item notifications.
     */
    private void observeAdapter() {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                try {
                    if (adapter != null) {
                        binding.emptyCard.getRoot().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {

                }
            }

        };

        adapter.registerAdapterDataObserver(observer);
    }

    /**
     * Fetches every alert under the stored uuid and replaces the adapter contents in full.
     */
    final void loadAlerts() {
        showLoading();
        final String uuid = PreferencesManager.getInstance().getTrollboxUuid();

        ApiClient.getBackendApi().getAlert(uuid)
                .enqueue(new ResponseCallback<Results<AlertData>>(this) {
                    @Override
                    public void onSuccess(Results<AlertData> body) {
                        // Clearing first means a reload never keeps stale or duplicate rows.
                        adapter.clear();
                        final List<AlertData> list = body.getResults();
                        // Sorted ascending by bigId so rows keep the same order across reloads.
                        Collections.sort(list, (lhs, rhs) -> lhs.bigId().compareTo(rhs.bigId()));
                        for (AlertData alert : list) {
                            adapter.addItem(alert);
                        }

                        // This notification also triggers the empty-card observer.
                        adapter.notifyDataSetChanged();
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the old rows stay and only the overlay is hidden.
                        Toast.makeText(getContext(), CommonUtils.getErrorMessage(throwable), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                });
    }

    private void showLoading() {
        binding.progress.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is not stored here; onViewCreated finds it again from the returned root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_alerts, container, false).getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_alerts, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DataBindingUtil.findBinding(view);

        setHasOptionsMenu(true);
        setupNotificationSwitch();
        // setupList must come before observeAdapter, which registers on the adapter it creates,
        // and before loadAlerts, which fills it.
        setupList();
        observeAdapter();
        loadAlerts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Adding opens the editor with a null alert only while the list holds fewer items than the
        // limit, 500 for subscribers and 11 otherwise.
        final int LIMITATION = PreferencesManager.getInstance().isSubscribed() ? 500 : 11;
        if (item.getItemId() == R.id.add_alert) {
            if (adapter.getItemCount() < LIMITATION) {
                new AlertEditor(getContext(), this, null, new AlertEditor.Callback() {
                    @Override
                    public void onSuccess() {
                        loadAlerts();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Toast.makeText(getContext(), "Error : " + throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }).show();
            } else {
                Toast.makeText(getContext(), "You can add up to 10 alerts", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.checkPlayServices(getActivity());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Pager pages become visible through this hint, so the screen is tracked each time the
            // page is shown.
            AnalyticsManager.getInstance().trackScreen(this);
        }
    }
}
