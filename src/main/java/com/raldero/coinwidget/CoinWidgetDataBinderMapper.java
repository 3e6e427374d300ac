/*
 * Maps inflated layout resources to their generated data binding classes for the Android data
 * binding library. Two static tables cover the same 37 layouts. One is keyed by layout resource id
 * and yields a case index; the other is keyed by the root view's tag string and yields the
 * resource id. getDataBinder takes the case index, checks the view's tag and then builds the
 * binding, while getLayoutId does the reverse lookup from a tag. collectDependencies returns two
 * further mappers so that layouts from those modules can be resolved too.
 */
package com.raldero.coinwidget;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raldero.coinwidget.binding.AdPagerBindingImpl;
import com.raldero.coinwidget.binding.ChartDetailBindingImpl;
import com.raldero.coinwidget.binding.ListRefreshBindingImpl;
import com.raldero.coinwidget.binding.RecyclerBindingImpl;
import com.raldero.coinwidget.binding.TitleTextBindingImpl;
import com.raldero.coinwidget.binding.ChatBindingImpl;
import com.raldero.coinwidget.binding.EmptyCardScrollBindingImpl;
import com.raldero.coinwidget.binding.CardHolderBindingImpl;
import com.raldero.coinwidget.binding.ChartOnlyBindingImpl;
import com.raldero.coinwidget.binding.ChartInfoBindingImpl;
import com.raldero.coinwidget.binding.MacdChartBindingImpl;
import com.raldero.coinwidget.binding.ChartLegendPriceBindingImpl;
import com.raldero.coinwidget.binding.RsiChartBindingImpl;
import com.raldero.coinwidget.binding.ChartViewBindingImpl;
import com.raldero.coinwidget.binding.ChatInputBindingImpl;
import com.raldero.coinwidget.binding.ToolbarBindingImpl;
import com.raldero.coinwidget.binding.CardTextBindingImpl;
import com.raldero.coinwidget.binding.SettingsBindingImpl;
import com.raldero.coinwidget.binding.NavHeaderBinding;
import com.raldero.coinwidget.binding.MainActivityBinding;
import com.raldero.coinwidget.binding.ProgressBinding;
import com.raldero.coinwidget.binding.SubscribeDialogBinding;
import com.raldero.coinwidget.binding.AlertConditionBinding;
import com.raldero.coinwidget.binding.SearchBinding;
import com.raldero.coinwidget.binding.PeriodConditionBinding;
import com.raldero.coinwidget.binding.DialogAlertBinding;
import com.raldero.coinwidget.binding.ChatItemBinding;
import com.raldero.coinwidget.binding.AlertSettingsBinding;
import com.raldero.coinwidget.binding.PriceCardBindingImpl;
import com.raldero.coinwidget.binding.NumberSelectorBindingImpl;
import com.raldero.coinwidget.binding.TextItemBindingImpl;
import com.raldero.coinwidget.binding.UsernameInputBindingImpl;
import com.raldero.coinwidget.binding.ChartCardBindingImpl;
import com.raldero.coinwidget.binding.FragmentAlertsBindingImpl;
import com.raldero.coinwidget.binding.ChartBindingImpl;
import com.raldero.coinwidget.binding.ListBindingImpl;
import com.raldero.coinwidget.binding.FragmentAlertsMainBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. The id table is built when this class loads, and the tag table in the
 * nested holder is built the first time getLayoutId touches it.
 */
public class CoinWidgetDataBinderMapper extends DataBinderMapper {

    // Layout resource id -> internal binding index used by getDataBinder.
    private static final SparseIntArray layoutIds = new SparseIntArray(37);

    static {
        // Case indexes run from 1 to 37 with no gaps and must match the case labels in
        // getDataBinder. SparseIntArray.get returns 0 for a missing key, so 0 stays unused and
        // means an unknown layout.
        layoutIds.put(R.layout.activity_chart, 1);
        layoutIds.put(R.layout.activity_chart_setting, 2);
        layoutIds.put(R.layout.activity_configure, 3);
        layoutIds.put(R.layout.activity_main, 4);
        layoutIds.put(R.layout.activity_purchase, 5);
        layoutIds.put(R.layout.activity_selector, 6);
        layoutIds.put(R.layout.dialog_alert, 7);
        layoutIds.put(R.layout.dialog_alert_indicator, 8);
        layoutIds.put(R.layout.dialog_number_selector, 9);
        layoutIds.put(R.layout.dialog_username_input, 10);
        layoutIds.put(R.layout.fragment_alerts, 11);
        layoutIds.put(R.layout.fragment_alerts_indicator, 12);
        layoutIds.put(R.layout.fragment_alerts_main, 13);
        layoutIds.put(R.layout.fragment_chart, 14);
        layoutIds.put(R.layout.fragment_prices, 15);
        layoutIds.put(R.layout.fragment_selector, 16);
        layoutIds.put(R.layout.fragment_stats, 17);
        layoutIds.put(R.layout.fragment_trollbox, 18);
        layoutIds.put(R.layout.fragment_widget, 19);
        layoutIds.put(R.layout.inc_card_holder, 20);
        layoutIds.put(R.layout.inc_chart_4x2, 21);
        layoutIds.put(R.layout.inc_chart_indicator, 22);
        layoutIds.put(R.layout.inc_chart_macd, 23);
        layoutIds.put(R.layout.inc_chart_main, 24);
        layoutIds.put(R.layout.inc_chart_rsi, 25);
        layoutIds.put(R.layout.inc_chart_stoch_rsi, 26);
        layoutIds.put(R.layout.inc_chat_input, 27);
        layoutIds.put(R.layout.inc_empty_card, 28);
        layoutIds.put(R.layout.inc_nav_header, 29);
        layoutIds.put(R.layout.inc_progress, 30);
        layoutIds.put(R.layout.item_alert, 31);
        layoutIds.put(R.layout.item_alert_indicator, 32);
        layoutIds.put(R.layout.item_chat, 33);
        layoutIds.put(R.layout.item_price, 34);
        layoutIds.put(R.layout.item_selector, 35);
        layoutIds.put(R.layout.widget_4x2, 36);
        // A new layout needs three matching entries: one here, a case in getDataBinder and a tag
        // in TagLayoutIds. Without them, the binder lookup returns null or the tag lookup returns
        // 0.
        layoutIds.put(R.layout.widget_4x2_main, 37);
    }

    /**
     * Turns a root tag such as "layout/item_chat_0" into R.layout.item_chat. It returns 0 for a
     * null or unknown tag, the same no-match value the id table uses.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // This first reference to TagLayoutIds runs its static initializer, so the tag map is only
        // built on the first call.
        Integer tmpId = TagLayoutIds.tagToLayoutId.get(tag);
        // A missing key gives null, and returning that straight as an int would throw a
        // NullPointerException on unboxing, so null becomes 0.
        return tmpId == null ? 0 : tmpId;
    }

    /**
     * Looks up the case index for layoutId, then requires the view's tag to equal the one string
     * expected for that layout before building the binding. Example: R.layout.item_price maps to
     * 34, the tag must be "layout/item_price_0", and a PriceCardBindingImpl is returned. A layout
     * missing from the table gives null, meaning this mapper has no binding for it.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: a layout id that was never put in the table yields 0 here, not an exception.
        int id = layoutIds.get(layoutId);
        // The id check runs before the tag is read, so views from layouts outside the table are
        // never required to carry a tag.
        if(id > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag cannot be matched, so this throws instead
            // of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The case is chosen from layoutId alone. The tag is only checked against that one
            // case's expected string and never used to pick a different case.
            switch(id) {
                case  1: {
                    // Example trace: R.layout.activity_chart gives index 1. A root tag
                    // "layout/activity_chart_0" returns AdPagerBindingImpl. A tag of
                    // "layout/activity_main_0" on that view throws IllegalArgumentException rather
                    // than reaching case 4. Each case puts the literal on the left of equals, so a
                    // tag that is not a String simply fails the check.
                    if ("layout/activity_chart_0".equals(tag)) {
                        return new AdPagerBindingImpl(bindingComponent, view);
                    }
                    // Every case ends in a throw like this one, and the message carries the
                    // received tag. A view whose tag differs only in its suffix is still rejected.
                    throw new IllegalArgumentException("The tag for activity_chart is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_chart_setting_0".equals(tag)) {
                        return new ToolbarBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_chart_setting is invalid. Received: " + tag);
                }
                case  3: {
                    // The activity_configure layout is built as SettingsBindingImpl, so the
                    // binding class cannot be found from the layout name alone.
                    if ("layout/activity_configure_0".equals(tag)) {
                        return new SettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_configure is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/activity_main_0".equals(tag)) {
                        // This class has no Impl suffix, unlike most here, but it is built with
                        // the same two-argument constructor.
                        return new MainActivityBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/activity_purchase_0".equals(tag)) {
                        return new SubscribeDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/activity_selector_0".equals(tag)) {
                        return new SearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_selector is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/dialog_alert_0".equals(tag)) {
                        return new DialogAlertBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/dialog_alert_indicator_0".equals(tag)) {
                        return new AlertSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert_indicator is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/dialog_number_selector_0".equals(tag)) {
                        return new NumberSelectorBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_number_selector is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/dialog_username_input_0".equals(tag)) {
                        return new UsernameInputBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_username_input is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/fragment_alerts_0".equals(tag)) {
                        return new FragmentAlertsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_alerts is invalid. Received: " + tag);
                }
                case  12: {
                    // fragment_alerts_indicator is bound by the general ListBindingImpl, not by a
                    // class named after the layout. A change to that binding class affects
                    // whatever else uses it.
                    if ("layout/fragment_alerts_indicator_0".equals(tag)) {
                        return new ListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_alerts_indicator is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/fragment_alerts_main_0".equals(tag)) {
                        return new FragmentAlertsMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_alerts_main is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_chart_0".equals(tag)) {
                        return new ChartDetailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
                }
                case  15: {
                    // fragment_prices uses ListRefreshBindingImpl. This is a different class from
                    // the ListBindingImpl in case 12, so the two list layouts are not
                    // interchangeable.
                    if ("layout/fragment_prices_0".equals(tag)) {
                        return new ListRefreshBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_prices is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/fragment_selector_0".equals(tag)) {
                        return new RecyclerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_selector is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_stats_0".equals(tag)) {
                        return new TitleTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stats is invalid. Received: " + tag);
                }
                case  18: {
                    // The tag compared here must stay identical to the fragment_trollbox entry in
                    // TagLayoutIds, because getLayoutId and this check each read their own copy of
                    // the string.
                    if ("layout/fragment_trollbox_0".equals(tag)) {
                        return new ChatBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_trollbox is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/fragment_widget_0".equals(tag)) {
                        return new EmptyCardScrollBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_widget is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/inc_card_holder_0".equals(tag)) {
                        return new CardHolderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_card_holder is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/inc_chart_4x2_0".equals(tag)) {
                        return new ChartOnlyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_chart_4x2 is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/inc_chart_indicator_0".equals(tag)) {
                        return new ChartInfoBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_chart_indicator is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/inc_chart_macd_0".equals(tag)) {
                        return new MacdChartBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_chart_macd is invalid. Received: " + tag);
                }
                case  24: {
                    // The inc_chart layouts in cases 21 to 26 each map to a different binding
                    // class. inc_chart_main uses ChartLegendPriceBindingImpl, and
                    // inc_chart_stoch_rsi (case 26) uses ChartViewBindingImpl.
                    if ("layout/inc_chart_main_0".equals(tag)) {
                        return new ChartLegendPriceBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_chart_main is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/inc_chart_rsi_0".equals(tag)) {
                        return new RsiChartBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_chart_rsi is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/inc_chart_stoch_rsi_0".equals(tag)) {
                        return new ChartViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_chart_stoch_rsi is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/inc_chat_input_0".equals(tag)) {
                        return new ChatInputBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_chat_input is invalid. Received: " + tag);
                }
                case  28: {
                    // inc_empty_card is bound as CardTextBindingImpl, while case 19 uses
                    // EmptyCardScrollBindingImpl for fragment_widget.
                    if ("layout/inc_empty_card_0".equals(tag)) {
                        return new CardTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_empty_card is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/inc_nav_header_0".equals(tag)) {
                        return new NavHeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_nav_header is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/inc_progress_0".equals(tag)) {
                        return new ProgressBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for inc_progress is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/item_alert_0".equals(tag)) {
                        return new AlertConditionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_alert is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/item_alert_indicator_0".equals(tag)) {
                        return new PeriodConditionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_alert_indicator is invalid. Received: " + tag);
                }
                case  33: {
                    // Cases 29 to 33 all build classes without the Impl suffix, like cases 4 to 8
                    // and 13.
                    if ("layout/item_chat_0".equals(tag)) {
                        return new ChatItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_chat is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/item_price_0".equals(tag)) {
                        return new PriceCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_price is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/item_selector_0".equals(tag)) {
                        return new TextItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_selector is invalid. Received: " + tag);
                }
                case  36: {
                    if ("layout/widget_4x2_0".equals(tag)) {
                        // widget_4x2 and widget_4x2_main (case 37) are bound by different classes,
                        // ChartCardBindingImpl and ChartBindingImpl, even though their names share
                        // a prefix.
                        return new ChartCardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_4x2 is invalid. Received: " + tag);
                }
                case  37: {
                    // Case 37 is the highest index in the table. A larger index added to the table
                    // without a case here would fall out of the switch and return null instead of
                    // throwing.
                    if ("layout/widget_4x2_main_0".equals(tag)) {
                        return new ChartBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for widget_4x2_main is invalid. Received: " + tag);
                }
            }
        }
        // The table holds only 1 to 37, and each of those cases returns or throws. So this line is
        // reached only when layoutId is not in the table.
        return null;
    }

    /**
     * Overload for a layout bound from several root views. A null or empty array returns null at
     * once, before index 0 is read.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // A known layout only has its first view's tag checked. No case builds a binding here, so
        // the result is null whether or not the layout is known.
        int id = layoutIds.get(layoutId);
        if(id > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                // As in the single-view overload, a known layout whose first root view has no tag
                // throws instead of returning null.
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Builds a new list on each call holding two mapper instances: the library's base adapters
     * mapper and the one from the app.ui package.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 2 matches the two entries added, so the list never grows.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new app.ui.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holds the exact root tag strings that getDataBinder accepts, each mapped to its layout
     * resource id. A tag renamed here must be renamed in the matching case too.
     */
    private static class TagLayoutIds {
        /**
         * A capacity of 37 with the default 0.75 load factor gives a 64-bucket table with a resize
         * threshold of 48, so all 37 entries fit without a rehash.
         */
        static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(37);
        static {
            // Each tag round-trips with the id table. For example, "layout/activity_chart_0" maps
            // to R.layout.activity_chart here, and that id maps to case index 1 there.
            tagToLayoutId.put("layout/activity_chart_0", R.layout.activity_chart);
            tagToLayoutId.put("layout/activity_chart_setting_0", R.layout.activity_chart_setting);
            tagToLayoutId.put("layout/activity_configure_0", R.layout.activity_configure);
            tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
            tagToLayoutId.put("layout/activity_purchase_0", R.layout.activity_purchase);
            tagToLayoutId.put("layout/activity_selector_0", R.layout.activity_selector);
            tagToLayoutId.put("layout/dialog_alert_0", R.layout.dialog_alert);
            tagToLayoutId.put("layout/dialog_alert_indicator_0", R.layout.dialog_alert_indicator);
            tagToLayoutId.put("layout/dialog_number_selector_0", R.layout.dialog_number_selector);
            tagToLayoutId.put("layout/dialog_username_input_0", R.layout.dialog_username_input);
            tagToLayoutId.put("layout/fragment_alerts_0", R.layout.fragment_alerts);
            tagToLayoutId.put("layout/fragment_alerts_indicator_0", R.layout.fragment_alerts_indicator);
            tagToLayoutId.put("layout/fragment_alerts_main_0", R.layout.fragment_alerts_main);
            tagToLayoutId.put("layout/fragment_chart_0", R.layout.fragment_chart);
            tagToLayoutId.put("layout/fragment_prices_0", R.layout.fragment_prices);
            tagToLayoutId.put("layout/fragment_selector_0", R.layout.fragment_selector);
            tagToLayoutId.put("layout/fragment_stats_0", R.layout.fragment_stats);
            tagToLayoutId.put("layout/fragment_trollbox_0", R.layout.fragment_trollbox);
            tagToLayoutId.put("layout/fragment_widget_0", R.layout.fragment_widget);
            tagToLayoutId.put("layout/inc_card_holder_0", R.layout.inc_card_holder);
            tagToLayoutId.put("layout/inc_chart_4x2_0", R.layout.inc_chart_4x2);
            tagToLayoutId.put("layout/inc_chart_indicator_0", R.layout.inc_chart_indicator);
            tagToLayoutId.put("layout/inc_chart_macd_0", R.layout.inc_chart_macd);
            tagToLayoutId.put("layout/inc_chart_main_0", R.layout.inc_chart_main);
            tagToLayoutId.put("layout/inc_chart_rsi_0", R.layout.inc_chart_rsi);
            tagToLayoutId.put("layout/inc_chart_stoch_rsi_0", R.layout.inc_chart_stoch_rsi);
            tagToLayoutId.put("layout/inc_chat_input_0", R.layout.inc_chat_input);
            tagToLayoutId.put("layout/inc_empty_card_0", R.layout.inc_empty_card);
            tagToLayoutId.put("layout/inc_nav_header_0", R.layout.inc_nav_header);
            tagToLayoutId.put("layout/inc_progress_0", R.layout.inc_progress);
            tagToLayoutId.put("layout/item_alert_0", R.layout.item_alert);
            tagToLayoutId.put("layout/item_alert_indicator_0", R.layout.item_alert_indicator);
            tagToLayoutId.put("layout/item_chat_0", R.layout.item_chat);
            tagToLayoutId.put("layout/item_price_0", R.layout.item_price);
            tagToLayoutId.put("layout/item_selector_0", R.layout.item_selector);
            tagToLayoutId.put("layout/widget_4x2_0", R.layout.widget_4x2);
            // Last of 37 entries, one for each entry in the id table.
            tagToLayoutId.put("layout/widget_4x2_main_0", R.layout.widget_4x2_main);
        }
    }
}
