/*
 * Binds the document validation screen. Fourteen slots give the close button, status and type
 * texts, progress bar and its text, spinner, camera, library and relation buttons, bullet list,
 * loading view and the two bottom sheets. setDocumentStatus stores the status and marks bit 0x1.
 * executeBindings then derives every view's text and visibility, in one pass, from the status
 * string and the object's type and message.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import br.com.dormerix.zonaazul.model.DocumentStatus;
import br.com.dormerix.zonaazul.view.LoadingView;
import br.com.dormerix.zonaazul.view.bottomsheet.CardReferenceBottomSheet;
import br.com.dormerix.zonaazul.view.bottomsheet.FileChooserBottomSheet;

/**
 * Written by hand the way the data-binding compiler generates it, for layout/activity_validate_document.xml.
 * The document status shows the asked document type, its message (statusView) and, while the status is
 * OPEN, the buttons that send it; UPLOAD shows the progress bar instead.
 */
public class ActivityValidateDocumentBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressText;
    @NonNull
    public final ProgressBar spinner;
    @NonNull
    public final Button cameraButton;
    @NonNull
    public final Button libraryButton;
    @NonNull
    public final Button relationButton;
    @NonNull
    public final RecyclerView bulletRecycler;
    @NonNull
    public final LoadingView loadingView;
    @NonNull
    public final FileChooserBottomSheet fileChooserComponent;
    @NonNull
    public final CardReferenceBottomSheet cardReferenceComponent;
    @NonNull
    public final TextView typeView;
    @Nullable
    private DocumentStatus mDocumentStatus;
    /**
     * 0x1 marks the document status and 0x2 marks a full refresh. The constructor's call to
     * invalidateAll replaces the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityValidateDocumentBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 14, null, null));
    }

    private ActivityValidateDocumentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        this.closeButton = (ImageButton) bindings[1];
        this.statusView = (TextView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.progressText = (TextView) bindings[4];
        this.spinner = (ProgressBar) bindings[5];
        this.cameraButton = (Button) bindings[6];
        this.libraryButton = (Button) bindings[7];
        this.relationButton = (Button) bindings[8];
        this.bulletRecycler = (RecyclerView) bindings[9];
        this.loadingView = (LoadingView) bindings[10];
        this.fileChooserComponent = (FileChooserBottomSheet) bindings[11];
        this.cardReferenceComponent = (CardReferenceBottomSheet) bindings[12];
        this.typeView = (TextView) bindings[13];
        // One loop clears the tags of slots 1 to 13. It casts each slot to View, so every slot
        // must hold a View.
        for (int i = 1; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setDocumentStatus(@Nullable DocumentStatus documentStatus) {
        this.mDocumentStatus = documentStatus;
        synchronized (this) { mDirtyFlags |= 0x1L; }
        // No property notification is sent here; only the rebind follows a new status.
        super.requestRebind();
    }

    @Nullable
    public DocumentStatus getDocumentStatus() {
        return mDocumentStatus;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // documentStatus has no variable id here and can be set only through setDocumentStatus.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Every view is rewritten when either bit is set. With a null document status, all
        // status-driven views are hidden and both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            String status = mDocumentStatus == null ? null : mDocumentStatus.getStatus();
            boolean open = "OPEN".equals(status);
            // LOADING is shown the same way as UPLOAD. For example, status LOADING makes upload
            // true and open false, so the progress bar and its text appear, while the three
            // buttons and the spinner are hidden.
            boolean upload = "UPLOAD".equals(status) || "LOADING".equals(status);
            typeView.setText(mDocumentStatus == null ? null : mDocumentStatus.getType());
            // The message title is shown when a message is present; otherwise the raw status
            // string is shown.
            statusView.setText(mDocumentStatus == null || mDocumentStatus.getMessage() == null
                    ? status : mDocumentStatus.getMessage().getTitle());
            cameraButton.setVisibility(open ? View.VISIBLE : View.GONE);
            libraryButton.setVisibility(open ? View.VISIBLE : View.GONE);
            // open is true only when the status is OPEN, which needs a non-null mDocumentStatus,
            // so the short-circuit never calls getType on null.
            relationButton.setVisibility(open && "CNH_OWNER".equals(mDocumentStatus.getType()) ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(upload ? View.VISIBLE : View.GONE);
            progressText.setVisibility(upload ? View.VISIBLE : View.GONE);
            // Only PROCESSING shows the spinner. Statuses other than OPEN, UPLOAD, LOADING and
            // PROCESSING hide all of these views.
            spinner.setVisibility("PROCESSING".equals(status) ? View.VISIBLE : View.GONE);
        }
    }
}
