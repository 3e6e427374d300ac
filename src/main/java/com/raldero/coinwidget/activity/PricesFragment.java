/*
 * Shows the user's saved exchange pairs as a reorderable list with live prices. On a fresh view
 * the pairs are read from prices.json in the app files directory; on recreation they come from the
 * saved bundle. They are written back after every add, remove, finished drag and exit from
 * selection mode. While resumed, the fragment listens to TickerService, merges each price update
 * into the matching pairs and flashes rows whose price moved. A long press enters selection mode,
 * which swaps the options menu, disables pull to refresh and the toolbar's drawer handling, and
 * lets selected pairs be removed; home or handleBackPress leaves the mode.
 */
package com.raldero.coinwidget.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DividerItemDecoration;
import app.ui.ToolbarConfig;
import app.ui.adapter.SimpleAdapter;
import app.ui.back.BackPressHandler;

import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.ListRefreshBinding;
import com.raldero.coinwidget.binding.DrawerBinding;
import com.raldero.coinwidget.binding.PriceCardBinding;
import com.raldero.coinwidget.data.ExchangePair;
import com.raldero.coinwidget.manager.AnalyticsManager;
import com.raldero.coinwidget.service.TickerService;
import com.raldero.coinwidget.utils.CommonUtils;
import com.raldero.coinwidget.utils.GdaxMigration;
import com.raldero.coinwidget.utils.JsonUtils;
import com.raldero.coinwidget.utils.NavigationIntents;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class PricesFragment extends Fragment implements BackPressHandler {

    // Main Contents View Data Binding
    private DrawerBinding mainBinding;
    // View(List Fragment Component) Data Binding
    private ListRefreshBinding binding;
    // List Fragment Adapter
    private SimpleAdapter<ExchangePair> adapter;
    /**
     * Backing list shared by the adapter, the drag callback and the JSON file. loadPrices and
     * state restore replace it, so code reads the field rather than keeping its own reference.
     */
    private ArrayList<ExchangePair> pairs = new ArrayList<>();
    /**
     * Pairs chosen in selection mode. Membership uses ExchangePair.equals, and the list is cleared
     * whenever selection mode ends.
     */
    private ArrayList<ExchangePair> selectedPairs = new ArrayList<>();

    /**
     * Last price seen for each row, keyed by exchange and pair joined with an underscore: exchange
     * X with pair Y uses the key "X_Y".
     */
    private Map<String, Double> lastPrices = new HashMap<>();

    /**
     * True between enterSelectionMode and exitSelectionMode. It decides which menu is inflated,
     * the title, and whether a row tap toggles selection or opens the chart.
     */
    private boolean selectionMode = false;

    private ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int direction) {
            super.onSelectedChanged(viewHolder, direction);

            // Save the order once the drag has ended.
            if (direction == 0) {
                savePrices();
            }
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
            // Each onMove swaps two neighbours, so a long drag is a chain of adjacent swaps. The
            // list and the adapter stay in the same order because both are updated here.
            int fromPosition = from.getAdapterPosition();
            int toPosition = to.getAdapterPosition();

            Collections.swap(pairs, fromPosition, toPosition);
            adapter.notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Drag up and down only, no swipe.
            return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // A long press does not start a drag; drags start from the row indicator's touch
            // listener in the adapter.
            return false;
        }

    });

    private TickerService.TickerListener tickerListener = new TickerService.TickerListener() {

        // Both ticker callbacks end here, which stops the pull-to-refresh spinner and puts the
        // message in the bottom info line.
        private void showStatus(String status) {
            binding.swipeRefresh.setRefreshing(false);
            binding.bottomInfo.setText(status);
        }

        @Override
        public void onError(Throwable ex) {
            String status = "Error : " + PricesFragment.this.getString(R.string.error_update_fail);

            // A timeout gets its own message; any other failure keeps the generic update-failure
            // text.
            if (ex instanceof TimeoutException) {
                status = "Error : " + PricesFragment.this.getString(R.string.error_timtout);
            }

            showStatus(status);
        }

        @Override
        public void onPairs(List<ExchangePair> pairs) { // Callback Interface
            // The parameter shadows the field, so the qualified name is needed to reach the
            // displayed list.
            mergePrices(PricesFragment.this.pairs, pairs);

            // The status shows the time this callback ran, not a time carried by the data.
            String status = CommonUtils.format(PricesFragment.this.getString(R.string.price_tracker_last_updated) + " : %s",
                    CommonUtils.formatDateTime(getContext(), System.currentTimeMillis()));

            showStatus(status);
        }

    };

    private RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            // Only whole-list notifications reach onChanged. Moves and single-row changes leave
            // the count unchanged, so they need no check.
            if (pairs.size() == 0) {
                binding.emptyCard.emptyText.setText(R.string.price_tracker_empty);
                binding.emptyCard.emptyFrame.setVisibility(View.VISIBLE);
            } else {
                binding.emptyCard.emptyFrame.setVisibility(View.GONE);
            }
        }

    };

    // ---------------------------------------------------------------------------------------------

    private void flashPriceChange(final Context context, View view, ExchangePair pair) {
        final String key = pair.getExchange() + "_" + pair.getPair();
        Double currentPrice = pair.getPrice();
        Double lastPrice = lastPrices.get(key);

        // There is no flash on a row's first bind, when the price is unchanged, or when the last
        // price was 0. A pair just added with price 0.0 therefore does not flash on its first real
        // price.
        if (lastPrice != null && !lastPrice.equals(currentPrice) && lastPrice != 0) {
            boolean isUp = currentPrice > lastPrice;
            final int color = androidx.core.content.ContextCompat.getColor(context,
                    isUp ? R.color.chart_up_soft : R.color.chart_down_soft);

            // Fades the background from opaque to transparent over one second.
            ValueAnimator colorAnimation = ValueAnimator.ofInt(0, 255);
            colorAnimation.setDuration(1000);
            colorAnimation.addUpdateListener(v -> {
                try {
                    int value = (int) v.getAnimatedValue();
                    // Keeps the colour's RGB and sets alpha to 255 - value: value 0 gives alpha
                    // 0xFF, value 128 gives 127, and value 255 gives a fully transparent
                    // background.
                    int newColor = (color & 0xffffff) + ((255 - value) << 24);

                    view.setBackgroundColor(newColor);
                } catch (Exception e) {
                }
            });
            colorAnimation.start();
        }

        // Stored on every bind, so the next comparison is against the price shown last time,
        // including when scrolling rebinds a row.
        lastPrices.put(key, pair.getPrice());
    }

    /**
     * Every shown pair is compared with every update by equals, so the cost grows with both list
     * sizes. If several updates match one pair, the last one wins; pairs absent from the update
     * keep their old price and change.
     */
    private void mergePrices(List<ExchangePair> pairs, List<ExchangePair> newPairs) {
        for (ExchangePair pair : pairs) {
            for (ExchangePair newPair : newPairs) {
                if (newPair.equals(pair)) {
                    pair.setPrice(newPair.getPrice());
                    pair.setChanges(newPair.getChanges());
                }
            }
        }

        // One full refresh after all merges rebinds every row, which runs flashPriceChange for
        // each of them.
        adapter.notifyDataSetChanged();
    }

    // ---------------------------------------------------------------------------------------------

    public static PricesFragment newInstance() {
        Bundle args = new Bundle();

        PricesFragment fragment = new PricesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * With isRemove true, every pair equal to a selected one is deleted; false only leaves the
     * mode. Both paths restore the menu icon, pull to refresh and ToolbarConfig, rebuild the
     * options menu and save the list.
     */
    private void exitSelectionMode(boolean isRemove) {
        if (isRemove) {
            pairs.removeAll(selectedPairs);
        }

        selectionMode = false;
        selectedPairs.clear();

        adapter.notifyDataSetChanged();

        mainBinding.toolbar.setNavigationIcon(R.drawable.ic_menu);

        binding.swipeRefresh.setEnabled(true);

        ToolbarConfig.setEnabled(true);

        if (getActivity() != null) {
            // Rebuilding the menu calls onCreateOptionsMenu, which inflates the normal menu and
            // resets the title.
            getActivity().invalidateOptionsMenu();
        }

        savePrices();
    }

    private File getPricesFile() {
        return new File(getContext().getFilesDir(), "prices.json");
    }

    private void loadPrices() {
        try {
            // A missing or unreadable file leads to the catch, which leaves an empty list.
            pairs = JsonUtils.fromFile(getPricesFile(), JsonUtils.EXCHANGE_PAIR_LIST_TYPE);

            // When the migration reports a change, the migrated list is written back at once so
            // the stored file matches it.
            if (GdaxMigration.migrateGdaxPairs(pairs)) {
                savePrices();
            }
        } catch (IOException e) {
            pairs = new ArrayList<>();
        }
    }

    private void savePrices() {
        try {
            // Write failures are only printed; the in-memory list is left as is.
            JsonUtils.writeJsonFile(getPricesFile(), pairs);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void updateTitle() {
        if (selectionMode) {
            mainBinding.toolbar.setTitle(
                    String.format(Locale.US, "Selection (%1$s/%2$s)", selectedPairs.size(), pairs.size()));
        } else {
            mainBinding.toolbar.setTitle(R.string.app_name);
        }
    }

    private void enterSelectionMode() {
        // Unlike exitSelectionMode, it does not notify the adapter; callers refresh the rows
        // themselves, as onPairLongClick does.
        selectionMode = true;

        mainBinding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);

        binding.swipeRefresh.setEnabled(false);
        // While ToolbarConfig is disabled, the activity's home button does not toggle the drawer.
        ToolbarConfig.setEnabled(false);

        if (getActivity() != null) {
            // Rebuilding the menu inflates the edit menu and shows the selection count in the
            // title.
            getActivity().invalidateOptionsMenu();
        }
    }

// Fragment Life Cycle =========================================================================== //

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The listener is registered only between onResume and onPause, so callbacks touch the
        // binding only while resumed. The service is started and stopped together with it.
        TickerService.removeListener(tickerListener);
        TickerService.stop(getContext());

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        TickerService.addListener(tickerListener);
        TickerService.start(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsManager.getInstance().trackScreen(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_prices, container, false).getRoot();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request and result code pair adds a pair; any other result is ignored.
        if (requestCode == 10000 && resultCode == 10001) {
            String exchange = data.getStringExtra("exchange");
            String pair = data.getStringExtra("pair");

            // A new pair starts with price 0.0, so flashPriceChange skips its first real price
            // update.
            ExchangePair exchangePair = new ExchangePair(exchange, pair, 0.0, 0.0F);

            // Duplicates are detected with ExchangePair.equals and rejected with a toast.
            if (!pairs.contains(exchangePair)) {
                pairs.add(exchangePair);

                adapter.notifyDataSetChanged();
                savePrices();
            } else {
                Toast.makeText(getContext(), "Already exist currency pair.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu depends on selectionMode, so every mode change invalidates the options menu to
        // come back here.
        inflater.inflate(selectionMode ? R.menu.menu_price_edit : R.menu.menu_price, menu);
        updateTitle();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.findBinding(view);
        // The activity's drawer binding is found from the parent of this fragment's root view,
        // which gives access to the shared toolbar.
        mainBinding = DataBindingUtil.findBinding((View) view.getParent());

        // A fresh view loads from the file; a recreated one restores the list saved under the same
        // key in onSaveInstanceState.
        if (savedInstanceState == null) {
            loadPrices();
        } else {
            pairs = savedInstanceState.getParcelableArrayList("KEYS_DATA_LIST");
        }

        binding.swipeRefresh.setProgressBackgroundColorSchemeColor(
                androidx.core.content.ContextCompat.getColor(getContext(), R.color.grey_800));
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent);

        // A pull asks the service for an immediate update. The spinner stops in the ticker
        // listener's showStatus.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            binding.swipeRefresh.setRefreshing(true);

            TickerService.requestImmediate(getContext());
        });

        // Prices 정보를 가지는 Adapter
        adapter = new SimpleAdapter<ExchangePair>(R.layout.item_price, pairs) {

            private View.OnTouchListener touchListener = new View.OnTouchListener() {

                @Override
                public boolean onTouch(View viewItem, MotionEvent event) {
                    // The indicator's grandparent is taken as the row view whose ViewHolder is
                    // looked up.
                    RecyclerView.ViewHolder viewHolder =
                            binding.list.getChildViewHolder((View) viewItem.getParent().getParent());

                    // A finger down on the indicator starts the drag at once. Returning false lets
                    // the touch reach other handlers.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && viewHolder != null) {
                        touchHelper.startDrag(viewHolder);
                    }

                    return false;
                }

            };

            @Override
            protected void bindItem(View view, ExchangePair pair, int position) { // ViewHolder
                // Row state comes from the fragment: a row is highlighted if selected and expanded
                // while in selection mode, and the fragment itself is bound for the click
                // callbacks.
                boolean isSelected = selectedPairs.contains(pair);
                PriceCardBinding binding = DataBindingUtil.bind(view);

                binding.setPair(pair);
                binding.setHighlighted(isSelected);
                binding.setExpanded(selectionMode);
                binding.setFragment(PricesFragment.this);
                // Pending bindings run now so the row is current before the indicator listener and
                // the price flash are set.
                binding.executePendingBindings();

                binding.indicator.setOnTouchListener(touchListener);

                flashPriceChange(view.getContext(), binding.priceText, pair);
            }

            @Override
            protected List<ExchangePair> getItems() {
                // Returns the field, so the adapter follows loadPrices or a restore replacing the
                // list.
                return pairs;
            }

        };
        // 데이터 변경 관찰 (빈 목록 표시)
        adapter.registerAdapterDataObserver(emptyObserver);

        // Binding View 관련 설정
        binding.list.addItemDecoration(new DividerItemDecoration(getContext(),
                R.color.chart_split_line, 1));
        binding.list.setLayoutManager(new GridLayoutManager(getContext(), 1));
        binding.list.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // The drag helper is attached only after the adapter has been set on the list.
        touchHelper.attachToRecyclerView(binding.list);

        setHasOptionsMenu(true); // Called onCreateOptionsMenu
    }

    // ---------------------------------------------------------------------------------------------

    // Item View click listener
    public void onPairClick(ExchangePair pair) {
        if (selectionMode) { // RecyclerView.Adapter 처리
            // A tap toggles the pair. The selection can become empty without leaving the mode.
            if (selectedPairs.contains(pair)) {
                selectedPairs.remove(pair);
            } else {
                selectedPairs.add(pair);
            }

            updateTitle();
            // Only the tapped row is rebound. indexOf uses equals, so the first equal pair is the
            // one updated.
            adapter.notifyItemChanged(pairs.indexOf(pair));
        } else {
            NavigationIntents.openChartActivity(getContext(), pair.getExchange(), pair.getPair());
        }
    }

    public void onPairLongClick(ExchangePair pair) {
        // Adds the pair without duplicating it; a long press during selection mode keeps the pair
        // selected.
        if (!selectedPairs.contains(pair)) {
            selectedPairs.add(pair);
        }

        adapter.notifyDataSetChanged();
        enterSelectionMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home shows a back arrow during selection mode. handleBackPress leaves the mode
                // there; outside it, it does nothing, but the item is still consumed.
                handleBackPress();
                return true;
            case R.id.add_exchange_pair:
                NavigationIntents.openSelector(this);
                return true;
            case R.id.remove_exchange_pair:
                // The dialog appears only with at least one selected pair. Delete removes them
                // through exitSelectionMode(true); Cancel keeps the mode.
                if (selectedPairs != null && selectedPairs.size() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.dialog_remove_pair_title);
                    builder.setMessage(R.string.dialog_remove_pair_message);

                    builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            exitSelectionMode(true);
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

                    builder.show();
                }
                return true;
            default:
                break;
        }
        // Unhandled items return false so other handlers can process them.
        return false;
    }

    @Override
    public boolean handleBackPress() {
        // Returns true only when it consumed the press by leaving selection mode.
        if (selectionMode) {
            exitSelectionMode(false);
            return true;
        }

        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the key that onViewCreated reads back; the selection itself is not saved.
        outState.putParcelableArrayList("KEYS_DATA_LIST", pairs);
    }

}
