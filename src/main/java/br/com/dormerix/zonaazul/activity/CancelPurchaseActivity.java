/*
 * Shows cancellation details for the order whose id arrives in the intent and, once the user
 * confirms, asks for that order to be cancelled. Both steps post a request on the default EventBus
 * and keep the request object, so each @Subscribe handler acts only on the event carrying that
 * same instance. onCreate must read orderId before loadData runs. The confirmation comes back
 * through onActivityResult with request code 120. A successful cancel finishes with result code 5
 * and a notification bundle, the same code this screen forwards when a child screen returns it.
 */
package br.com.dormerix.zonaazul.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.net.HttpURLConnection;

import br.com.dormerix.zonaazul.model.PurchaseToCancel;
import br.com.dormerix.zonaazul.utils.DialogHelper;
import br.com.jalravo.ssa.R;

import app.events.CancelPurchaseError;
import app.events.CancelPurchaseRequest;
import app.events.CancelPurchaseResponse;
import app.events.PurchaseToCancelResponse;
import app.events.PurchaseToCancelError;
import app.events.PurchaseToCancelRequest;

import activity.base.ActivityClickListener;
import activity.base.BaseActivity4;

import databinding.ActivityCancelPurchaseBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Response;

public class CancelPurchaseActivity extends BaseActivity4 {

    public ActivityCancelPurchaseBinding binding;
    /**
     * Kept so PurchaseToCancelResponse and PurchaseToCancelError are accepted only when their
     * request is this exact instance (compared with ==).
     */
    public PurchaseToCancelRequest cancelRequest;
    /**
     * Set only when the cancel is confirmed; CancelPurchaseResponse and CancelPurchaseError are
     * matched against it by identity.
     */
    public CancelPurchaseRequest confirmCancelRequest;

    /**
     * Holds -1 when the intent has no "orderId" extra, and onCreate then finishes before any
     * request is made.
     */
    public Long orderId;
    /**
     * Starts empty and is overwritten only when the server message has both a title and a body.
     */
    public String messageTitle;
    public String messageBody;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cancel_purchase);
        setSupportActionBar(binding.toolbar.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setTitle(R.string.history_detail_cancel_title);
        orderId = getIntent().getLongExtra("orderId", -1);
        messageTitle = "";
        messageBody = "";
        // Returning after finish() keeps loadData from posting a request for order -1 and skips
        // wiring the cancel button.
        if (orderId == -1) {
            finish();
            return;
        }

        loadData(true);

        binding.cancelButton.setOnClickListener(new ActivityClickListener(this, 2));
    }

    @Override
    public final void loadData(boolean showLoading) {
        // The content stays hidden and the spinner shows until one of the PurchaseToCancel events
        // hides it.
        binding.loading.show();
        cancelRequest = new PurchaseToCancelRequest(orderId);
        EventBus.getDefault().post(cancelRequest);

        binding.content.setVisibility(View.GONE);
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 5 carries a notification message back to the caller
        if (resultCode == 5) {
            // Passes the child's intent on unchanged so its notification bundle reaches this
            // screen's caller.
            setResult(5, data);
            finish();
            return;
        }
        // Request 120 with RESULT_OK is taken as the user's confirmation, which starts the second
        // request.
        if (requestCode == 120 && resultCode == RESULT_OK) {
            binding.loading.show();
            confirmCancelRequest = new CancelPurchaseRequest(orderId);
            EventBus.getDefault().post(confirmCancelRequest);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(PurchaseToCancelResponse e) {
        if (e.request == cancelRequest) {
            binding.loading.hide();
            Response response = e.response;
            if (response != null) {
                // A 202 reply means the order cannot be cancelled: the unavailable view replaces
                // the content.
                if (response.code() == 202) {
                    binding.content.setVisibility(View.GONE);
                    binding.unavailableView.setVisibility(View.VISIBLE);
                    return;
                }
                // HTTP_PARTIAL is 206, and only this code shows the content and reads the
                // PurchaseToCancel body. Other non-null responses leave the spinner hidden and the
                // content gone.
                if (response.code() == HttpURLConnection.HTTP_PARTIAL) {
                    binding.content.setVisibility(View.VISIBLE);
                    PurchaseToCancel purchaseToCancel = (PurchaseToCancel) response.body();
                    if (purchaseToCancel != null) {
                        if (purchaseToCancel.getDescription() != null) {
                            if (purchaseToCancel.getDescription() != null) {
                                // The description is rendered as HTML, so markup from the server
                                // shows as formatted text.
                                binding.descriptionText.setText(Html.fromHtml(purchaseToCancel.getDescription()));
                            }
                        }
                        if (purchaseToCancel.getMessage() != null) {
                            if (purchaseToCancel.getMessage().getTitle() != null && purchaseToCancel.getMessage().getBody() != null) {
                                messageTitle = purchaseToCancel.getMessage().getTitle();
                                messageBody = purchaseToCancel.getMessage().getBody();
                            }
                        }

                    }
                }
            } else {
                // A null Response goes to the base class's handleError with the whole event.
                handleError(e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "unused"})
    @Subscribe
    public void onEvent(PurchaseToCancelError e) {
        if (e.request == cancelRequest) {
            binding.loading.hide();
            binding.content.setVisibility(View.VISIBLE);
            // The details stay visible but the cancel button is removed, so a failed load cannot
            // lead to a confirm.
            binding.cancelButton.setVisibility(View.GONE);
        }
    }


    @SuppressWarnings({"unchecked", "unused"})
    @Subscribe(sticky = true)
    public void onEvent(CancelPurchaseResponse e) {
        if (e.request == confirmCancelRequest) {
            binding.loading.hide();
            Bundle notification = new Bundle();
            PurchaseToCancel purchaseToCancel = e.result;
            // The type is always "buyCanceled"; the message key is added only when the result has
            // a description.
            notification.putString("NOTIFICATION_TYPE", "buyCanceled");
            if(purchaseToCancel.getDescription() != null){
                notification.putString("NOTIFICATION_MESSAGE", purchaseToCancel.getDescription());
            }
            getIntent().putExtra("NOTIFICATION_MESSAGE_BUNDLE", notification);
            // Result code 5 is the same code onActivityResult forwards, so the caller handles both
            // the same way.
            setResult(5, getIntent());
            finish();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true)
    public void onEvent(CancelPurchaseError e) {
        if (e.request == confirmCancelRequest) {
            binding.loading.hide();
            DialogHelper.showError(this, e, 1, screenName);
        }
    }

}
