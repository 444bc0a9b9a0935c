/*
 * Shows an insurance quote confirmation sheet on BaseSheet. The constructor wires taps and pads
 * the dialog, and bindQuote() or show() stores the quote data, registers block and dialog with the
 * base class, binds the QuoteSheet and opens the sheet. Backdrop and dialog taps only close it;
 * the confirm button closes it and, 200 ms later, posts DeferredAction code 25 on the main thread.
 * The stored quote, quoteNumber, label and confirmed fields are public and keep their values from
 * the last bindQuote().
 */
package app.sheets;

import br.com.dormerix.zonaazul.activity.insurer.ConfirmationStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.clicks.ClickListenerWrapper;
import app.databinding.InsurerConfirmationBinding;

import br.com.dormerix.zonaazul.model.form.InsuranceQuote;
import br.com.dormerix.zonaazul.model.form.QuoteSheet;
import br.com.dormerix.zonaazul.utils.ViewUtils;
import br.com.jalravo.ssa.R;

public final class InsurerConfirmationSheet extends BaseSheet {

  public final InsurerConfirmationBinding binding;

  @Nullable
  public QuoteConfirmListener listener;
  @Nullable
  public InsuranceQuote quote;
  @Nullable
  public Integer quoteNumber;
  @Nullable
  public String label;
  /**
   * Set only by bindQuote(); show() always passes false.
   */
  public boolean confirmed;

  public InsurerConfirmationSheet(@NonNull Context context) {
    this(context, null);
  }

  public InsurerConfirmationSheet(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public InsurerConfirmationSheet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    binding = DataBindingUtil.inflate(LayoutInflater.from(context),
        R.layout.custom_bottom_sheet_insurer_confirmation_contract, this, true);

    binding.block.setOnClickListener(new InsurerContractClickListener(this, 0));

    View dialog = binding.dialog;
    dialog.setOnClickListener(new InsurerContractClickListener(this, 1));

    setActivity(ViewUtils.findActivity(context));

    int padding = (int) ViewUtils.dpToPx(30.0f);
    // Bottom padding is the navigation bar height plus 30 dp, e.g. a 48 px bar with 60 px padding
    // gives 108 px.
    dialog.setPadding(
        padding,
        0,
        padding,
        ViewUtils.getNavigationBarHeight(getActivity()) + padding
    );

    binding.confirmButton.setOnClickListener(new ClickListenerWrapper(new InsurerContractClickListener(this, 2)));
  }

  public final void bindQuote(
      @Nullable QuoteSheet quoteSheet,
      @Nullable InsuranceQuote quote,
      @Nullable Integer quoteNumber,
      @Nullable String label,
      boolean confirmed) {
    this.quote = quote;
    this.quoteNumber = quoteNumber;
    this.confirmed = confirmed;
    // Block and dialog reach BaseSheet here, not in the constructor, so they are registered only
    // after the first bindQuote() or show().
    setBlock(binding.block);
    setDialog(binding.dialog);
    this.label = label;
    binding.setQuoteSheet(quoteSheet);
    open();
  }

  public final void setDismissEventListener(@Nullable QuoteConfirmListener listener) {
    this.listener = listener;
  }

  /** For screens that only need to hear that the sheet was answered. */
  public final void setDismissEventListener(@NonNull Function0<Unit> onDismiss) {
    // The lambda ignores all four values it receives.
    this.listener = (quote, number, label, confirmed) -> onDismiss.invoke();
  }

  /**
   * Opens the sheet for a request that has no quote on screen: the status is kept as the quote
   * number and the request id as the label, which the listener hears back.
   */
  public final void show(@Nullable ConfirmationStatus status, @Nullable InsuranceQuote quote) {
    // A null status yields a null quote number and a null label.
    bindQuote(null, quote, status != null ? status.getStatus() : null, status != null ? status.getRequestId() : null, false);
    open();
  }
}
