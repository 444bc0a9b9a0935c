package app.sheets;

/**
 * Runs on SearchAddressBottomSheet's handler once the keyboard is down: the sheet closes, confirmed
 * when a choice was picked from the list (the close button leaves none).
 */
public final class SearchAddressRunnable implements Runnable {

    public final SearchAddressBottomSheet sheet;
    public final int kind;

    public SearchAddressRunnable(SearchAddressBottomSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void run() {
        sheet.setConfirm(sheet.selectedChoice != null);
        sheet.hide();
    }
}
