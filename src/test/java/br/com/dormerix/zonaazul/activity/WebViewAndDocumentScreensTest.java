/*
 * Robolectric tests that run three screens through a real activity lifecycle and check what each
 * one hands back. Accepting the terms page sets an OK result that carries the request code and
 * user it was given. The document viewer shows a saved picture as one page, and for a path with no
 * file it shows its error and no pages. The landing screen's button starts a view intent for the
 * help address taken from the model in its extras.
 */
package br.com.dormerix.zonaazul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.dormerix.zonaazul.model.Help;
import br.com.dormerix.zonaazul.model.MicroInsurance;
import br.com.dormerix.zonaazul.model.Ticket;
import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.ssa.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewAndDocumentScreensTest {

    @Test
    public void termsPageAcceptReturnsTheRequestAndUser() {
        User user = new User();
        user.setName("Ana");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", "Termos").putExtra("url", "about:blank")
                .putExtra("USER_EXTRA", user).putExtra("REQUEST_CODE", 152);
        // setup() takes the activity through create, start and resume, so the binding and its
        // accept button exist before they are read.
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.binding.acceptButton.getVisibility());

        screen.binding.acceptButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(152, result.getIntExtra("REQUEST_CODE", -1));
        // The user comes back parceled, so the test compares its name rather than the object.
        assertEquals("Ana", ((User) result.getParcelableExtra("USER_EXTRA")).getName());
    }

    /**
     * Polls until the loading view stops being VISIBLE, for at most 100 rounds of 20 ms (about two
     * seconds). If loading never ends, the screen is returned anyway and the caller's assertions
     * fail instead.
     */
    private static PDFRendererActivity openDocument(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFRendererActivity.class).putExtra("uploadImageUrl", url);
        PDFRendererActivity screen = Robolectric.buildActivity(PDFRendererActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.binding.loadingView.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            // Runs the tasks posted to the main looper while sleeping, which Robolectric's paused
            // looper would otherwise hold back.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screen;
    }

    @Test
    public void pictureDocumentIsShownAsOnePage() throws Exception {
        // A real 20x30 PNG written to the app cache gives the viewer a readable picture rather
        // than a PDF, and a picture counts as exactly one page.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upload.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PDFRendererActivity screen = openDocument(file.getPath());
        LinearLayout pages = screen.findViewById(R.id.pdf_pages);
        assertEquals(1, pages.getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.pdf_error).getVisibility());
    }

    @Test
    public void missingDocumentShowsTheError() throws Exception {
        // No file exists at this path, so the error view must show and no page view may be added.
        PDFRendererActivity screen = openDocument("/no/such/upload.pdf");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pdf_error).getVisibility());
        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.pdf_pages)).getChildCount());
    }

    @Test
    public void whatsAppLandingOpensTheHelpAddress() {
        // The help entry is wrapped in a Ticket and a MicroInsurance because the screen reads it
        // from the "microInsurance" extra. The second argument is left null here.
        MicroInsurance insurance = new MicroInsurance(new Ticket(new Help("WHATSAPP", "https://wa.me/5511999990000", false)), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WhatsAppLandingActivity.class).putExtra("microInsurance", insurance);
        WhatsAppLandingActivity screen = Robolectric.buildActivity(WhatsAppLandingActivity.class, intent).setup().get();
        screen.findViewById(R.id.whats_app_landing_button).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue of started activities.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://wa.me/5511999990000", opened.getDataString());
    }
}
