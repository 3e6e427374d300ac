/*
 * Shows a subscription offer card and drives the purchase through a BillingProcessor, keeping the
 * subscribed flag in the PreferencesManager singleton. onCreate creates and initializes the
 * processor with this activity as its callback handler, fills in the card text and leaves the
 * subscribe button disabled. onBillingInitialized enables the button a second later and syncs the
 * flag. The purchase and restore callbacks also write the flag, and billing errors show a toast.
 * The processor gets the activity's results through onActivityResult and is released in onDestroy.
 */
package com.raldero.coinwidget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.ui.ToolbarConfig;

import app.util.DisplayUtils;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.raldero.coinwidget.R;
import com.raldero.coinwidget.binding.CardBaseBinding;
import com.raldero.coinwidget.manager.PreferencesManager;

public final class PurchaseActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    private final String publicKey = "YOUR_LICENSE_KEY";
    /**
     * Subscription product id, used both to start the subscription and for the isSubscribed checks
     * in the restore and init callbacks.
     */
    private final String productId = "com.raldero.coinwidget_subscribe";
    private final String testProductId = "android.test.purchased";

    public CardBaseBinding b;

    public BillingProcessor bp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);

        // The binding gives access to every view this screen touches: toolbar, title, message,
        // subscribe button and card.
        this.b = DataBindingUtil.setContentView(this, R.layout.activity_purchase);

        // Passing this activity as the IBillingHandler routes the billing callbacks below to it;
        // initialize() starts the connection that ends in onBillingInitialized or onBillingError.
        this.bp = BillingProcessor.newBillingProcessor(this, this.publicKey, this);
        this.bp.initialize();

        ToolbarConfig.Builder builder = ToolbarConfig.builder(PurchaseActivity.this);
        builder.setTitle("Purchase");
        builder.apply(this.b.toolbar);

        this.b.titleView.setText("Bitcoin Chart Widget Pro");
        this.b.messageView.setText("Support our App and Dev Team!\n"
                + "We are constantly developing to make our app even better.\n\n"

                + "- No Ads\n"
                + "- Unlimited Alerts\n"
                + "- No limited features now and future\n"
        );

        // Kept disabled until onBillingInitialized, so subscribe() is not called before the
        // processor is ready.
        this.b.subscribeView.setEnabled(false);
        this.b.subscribeView.setOnClickListener(view -> this.bp.subscribe(this, this.productId));

        // Handler() binds to the current thread's looper, so the card animation runs on the UI
        // thread 300 ms after creation.
        new Handler().postDelayed(this::animateCardIn, 300);
    }

    @Override
    protected void onDestroy() {
        // bp is always set in onCreate, so it can be released here without a null check.
        this.bp.release();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor handles the results of its own purchase flow; only results it reports as
        // not handled go to the default handling.
        if (!this.bp.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    //region Override BillingProcessor.IBillingHandler

    @Override
    public void onBillingError(int errorCode, Throwable throwable) {
        String msg = "";
        // Maps the billing response codes to short toast texts; 5 and any unlisted code fall to
        // the default, e.g. 5 gives "Unknown Error Occurred : 5".
        switch (errorCode) {
            case 1:
                msg = "Canceled";
                break;
            case 2:
                msg = "Service unavailable";
                break;
            case 3:
                msg = "Billing unavailable";
                break;
            case 4:
                msg = "Item unavailable";
                break;
            case 6:
                msg = "Error";
                break;
            case 7:
                msg = "Item already owned";
                break;
            case 8:
                msg = "Item not owned";
                break;
            default:
                msg = String.format("Unknown Error Occurred : %d", errorCode);
                break;
        }

        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
        Toast.makeText(this, "Thanks for subscribe!", Toast.LENGTH_SHORT).show();

        // A completed purchase always sets the stored flag to true.
        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        preferencesManager.setSubscribed(true);
    }

    @Override
    public void onPurchaseHistoryRestored() {
        // Unlike a purchase, a restore can clear the flag: if the restored history does not hold
        // the subscription, false is written.
        boolean isSubscribed = this.bp.isSubscribed(this.productId);
        if (isSubscribed) {
            Toast.makeText(this, "Thanks for subscribe!", Toast.LENGTH_SHORT).show();
        }
        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        preferencesManager.setSubscribed(isSubscribed);
    }

    @Override
    public void onBillingInitialized() {
        // The button is enabled one second after billing is ready; the lambda reads the binding
        // through getB().
        new Handler().postDelayed(() -> getB().subscribeView.setEnabled(true), 1000);

        PreferencesManager preferencesManager = PreferencesManager.getInstance();
        // Each time billing initializes, the stored flag is overwritten with the processor's
        // current answer for the subscription.
        preferencesManager.setSubscribed(this.bp.isSubscribed(this.productId));
    }

    //endregion

    public final CardBaseBinding getB() {
        return this.b;
    }

    public final BillingProcessor getBp() {
        return this.bp;
    }

    public void animateCardIn() {
        // The card starts invisible and 8 dp below its place, then rises and fades in over 200 ms,
        // slowing towards the end.
        this.b.cardView.setAlpha(0.f);
        this.b.cardView.setTranslationY(DisplayUtils.dp2px(this, 8.0f));

        ViewPropertyAnimator animator = this.b.cardView.animate();
        animator.setDuration(200);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.translationY(0.f);
        animator.alpha(1.f);
        animator.start();
    }

}
