/*
 * Click handler for GpayPromotionBottomSheet that either closes the sheet, optionally recording a
 * usePayWith choice first, or opens the promotion's link after a short delay. It reads and writes
 * the sheet's public usePayWith and promotion fields directly.
 */
package app.sheets;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import br.com.dormerix.zonaazul.model.Link;
import br.com.dormerix.zonaazul.model.promotion.BottomSheet;

import activity.base.DispatchRunnable;

/**
 * Indices 0 to 4 close the sheet, and some of them also set usePayWith. Any other index opens the
 * promotion link.
 */
public final class PromotionClickListener implements View.OnClickListener {

    public final int index;
    public final GpayPromotionBottomSheet sheet;

    public PromotionClickListener(GpayPromotionBottomSheet sheet, int index){
        this.index = index;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        GpayPromotionBottomSheet sheet = this.sheet;
        switch(index){
            case 0:{
                int defaultState = GpayPromotionBottomSheet.STABILITY;
                sheet.close();
                break;
            }
            case 1:{
                int defaultState = GpayPromotionBottomSheet.STABILITY;
                sheet.close();
                break;
            }
            case 2:{
                // usePayWith is written before close(), so it already holds the choice when
                // closing begins; 2 and 3 set true, 4 sets false, and 0 and 1 leave it unchanged.
                sheet.usePayWith = true;
                sheet.close();
                break;
            }
            case 3:{
                sheet.usePayWith = true;
                sheet.close();
                break;
            }
            case 4:{
                sheet.usePayWith = false;
                sheet.close();
                break;
            }
            default:{
                // Each step from promotion to URL is null-checked and any null makes the click do
                // nothing. This branch does not close the sheet; it posts DispatchRunnable with
                // code 7, the sheet and the URL to the main thread after 300 ms.
                BottomSheet promotion = sheet.promotion;
                if(promotion != null){
                    Link link = promotion.getLink();
                    if(link != null){
                        String linkUrl = link.getUrl();
                        if(linkUrl != null){
                            String sheetUrl = linkUrl;
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new DispatchRunnable(7, sheet, sheetUrl), 300L);
                        }
                    }
                }
            }
        }
    }

}
