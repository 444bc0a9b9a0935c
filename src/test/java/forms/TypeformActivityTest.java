/*
 * Drives TypeformActivity and the screens it starts under Robolectric, with BackendStub serving
 * forms and recording the responses and uploads it receives. Robolectric only records which
 * activity a screen starts, so each test builds the next screen by hand from the Intent that next
 * picked up from the screen before. setUp registers the three-question "nps" form and starts the
 * stub before each test, and tearDown stops it. The first test answers every question and checks
 * the posted answers and hidden fields. The second uses one required file question and checks that
 * a removed file leaves nothing to send.
 */
package forms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.PDFRendererActivity;
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexCompleteActivity;
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexInputActivity;
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexOpinionScaleActivity;
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexRatingActivity;
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexUploadActivity;
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexWelcomeActivity;
import br.com.jalravo.ssa.R;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendStub;

/** A survey opened by its id: one question a screen, each answer checked and kept, the answers sent at the end. */
@RunWith(RobolectricTestRunner.class)
public class TypeformActivityTest {

    /**
     * A new stub for each test instance, started in setUp and stopped in tearDown.
     */
    private final BackendStub backend = new BackendStub();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // The test expects screens in this field order: welcome, text input for the required name,
        // opinion scale, rating, then the thank-you screen.
        backend.addForm("nps", "{\"id\":\"nps\",\"title\":\"Pesquisa\",\"fields\":["
                + "{\"id\":\"f1\",\"ref\":\"name\",\"title\":\"Seu nome\",\"type\":\"short_text\",\"required\":true},"
                + "{\"id\":\"f2\",\"ref\":\"score\",\"title\":\"Sua nota\",\"type\":\"opinion_scale\",\"properties\":{\"steps\":5}},"
                + "{\"id\":\"f3\",\"ref\":\"stars\",\"title\":\"Suas estrelas\",\"type\":\"rating\",\"properties\":{\"steps\":5}}],"
                + "\"thankyou_screens\":[{\"id\":\"ty\",\"title\":\"Obrigado\"}]}");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The screen the activity opens next, waiting for the form service and the slide. */
    private static Intent next(Activity from) throws InterruptedException {
        // Polls for up to 5 seconds. Each round idles the main looper by 50 ms of simulated time
        // and sleeps 10 ms of real time, so work running off the main looper also gets time to
        // finish.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // getNextStartedActivity removes the Intent it returns, so a later call waits for a newer
        // one. It returns null after the deadline when nothing was started, which the upload test
        // depends on.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The row of the file question's options sheet that reads [text], once the sheet has risen; null before. */
    private static View option(ValtaNexUploadActivity screen, String text) {
        if (screen.getSheet() == null || screen.getSheet().shown) {
            return null;
        }
        ViewGroup rows = screen.getSheet().binding.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // The label is read from each row's second child, and the match must be exact.
            if (text.equals(((TextView) row.getChildAt(1)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void eachQuestionHasItsScreenAndTheAnswersAreSent() throws Exception {
        // The hidden fields travel as an Intent extra and come back in the posted response under
        // hidden.origin.
        HashMap<String, String> hidden = new HashMap<>();
        hidden.put("origin", "home");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TypeformActivity.class)
                .putExtra("formId", "nps").putExtra("hiddenFields", hidden);
        // setup() runs the activity through create, start and resume, so the loader fetches the
        // form and starts the welcome screen.
        TypeformActivity loader = Robolectric.buildActivity(TypeformActivity.class, start).setup().get();
        Intent intent = next(loader);
        assertEquals(ValtaNexWelcomeActivity.class.getName(), intent.getComponent().getClassName());

        ValtaNexWelcomeActivity welcome = Robolectric.buildActivity(ValtaNexWelcomeActivity.class, intent).setup().get();
        // Called directly to leave the welcome screen without a tap.
        welcome.onPrepareTransition();
        intent = next(welcome);
        assertEquals(ValtaNexInputActivity.class.getName(), intent.getComponent().getClassName());

        ValtaNexInputActivity name = Robolectric.buildActivity(ValtaNexInputActivity.class, intent).setup().get();
        // The question must be answered: a blank answer is refused and the screen stays.
        name.onPrepareTransition();
        // Half a second is enough for any transition to have been started, so a null peek shows
        // the blank answer was refused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(name).peekNextStartedActivity());
        assertFalse(ScreenText.of(name).contains("Próximo"));
        // Typing brings up the continue button, which takes the answer on.
        name.getBinding().input.getEditText().setText("Ana");
        assertTrue(ScreenText.until(() -> ScreenText.of(name).contains("Próximo")));
        assertTrue(ScreenText.click(name, "Próximo"));
        intent = next(name);
        assertEquals(ValtaNexOpinionScaleActivity.class.getName(), intent.getComponent().getClassName());

        // A picked number or star count brings up the continue button, which takes it on.
        ValtaNexOpinionScaleActivity score = Robolectric.buildActivity(ValtaNexOpinionScaleActivity.class, intent).setup().get();
        assertFalse(ScreenText.of(score).contains("Próximo"));
        // Picking count4 is sent as the value "4" in the expected answers below.
        score.findViewById(R.id.count4).performClick();
        assertTrue(ScreenText.until(() -> ScreenText.of(score).contains("Próximo")));
        assertTrue(ScreenText.click(score, "Próximo"));
        intent = next(score);
        assertEquals(ValtaNexRatingActivity.class.getName(), intent.getComponent().getClassName());

        ValtaNexRatingActivity stars = Robolectric.buildActivity(ValtaNexRatingActivity.class, intent).setup().get();
        // On the last question the continue button reads "Enviar" rather than "Próximo".
        assertFalse(ScreenText.of(stars).contains("Enviar"));
        // Per the expected answers, star1 is sent as the value "2".
        stars.findViewById(R.id.star1).performClick();
        assertTrue(ScreenText.until(() -> ScreenText.of(stars).contains("Enviar")));
        assertTrue(ScreenText.click(stars, "Enviar"));
        intent = next(stars);
        assertEquals(ValtaNexCompleteActivity.class.getName(), intent.getComponent().getClassName());

        // Exactly one response for "nps" is stored. Its answers follow the field order, and every
        // value, numbers included, is a string.
        List<JsonObject> sent = backend.formResponses.get("nps");
        assertEquals(1, sent.size());
        assertEquals("[{\"field_id\":\"f1\",\"field_ref\":\"name\",\"type\":\"short_text\",\"value\":\"Ana\"},"
                + "{\"field_id\":\"f2\",\"field_ref\":\"score\",\"type\":\"opinion_scale\",\"value\":\"4\"},"
                + "{\"field_id\":\"f3\",\"field_ref\":\"stars\",\"type\":\"rating\",\"value\":\"2\"}]",
                sent.get(0).get("answers").toString());
        assertEquals("home", sent.get(0).getAsJsonObject("hidden").get("origin").getAsString());
    }

    @Test
    public void aFileRemovedFromTheUploadQuestionIsNotSent() throws Exception {
        // A second form is added alongside "nps". Its only field is a required file upload, so the
        // upload screen comes straight after welcome and is also the last question.
        backend.addForm("docs", "{\"id\":\"docs\",\"title\":\"Documentos\",\"fields\":["
                + "{\"id\":\"f1\",\"ref\":\"receipt\",\"title\":\"Seu comprovante\",\"type\":\"file_upload\",\"required\":true}],"
                + "\"thankyou_screens\":[{\"id\":\"ty\",\"title\":\"Obrigado\"}]}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TypeformActivity.class)
                .putExtra("formId", "docs").putExtra("hiddenFields", new HashMap<String, String>());
        // The controllers are kept so the finally block can pause, stop and destroy each screen in
        // reverse order of creation, even when an assertion fails.
        ActivityController<TypeformActivity> loader = Robolectric.buildActivity(TypeformActivity.class, start).setup();
        ActivityController<ValtaNexWelcomeActivity> welcome = null;
        ActivityController<ValtaNexUploadActivity> screen = null;
        try {
            Intent intent = next(loader.get());
            welcome = Robolectric.buildActivity(ValtaNexWelcomeActivity.class, intent).setup();
            welcome.get().onPrepareTransition();
            intent = next(welcome.get());
            assertEquals(ValtaNexUploadActivity.class.getName(), intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(ValtaNexUploadActivity.class, intent).setup();
            ValtaNexUploadActivity upload = screen.get();
            View change = upload.findViewById(R.id.valta_nex_upload_change);

            // A file picked through the sheet's "Arquivo" is sent, and the button to go on comes up.
            change.performClick();
            assertTrue(ScreenText.until(() -> option(upload, "Arquivo") != null));
            option(upload, "Arquivo").performClick();
            Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            // Cleared so the picker Intent is not returned later by next or
            // getNextStartedActivity.
            shadowOf(upload).clearNextStartedActivities();
            File file = new File(upload.getFilesDir(), "comprovante.pdf");
            Files.write(file.toPath(), "%PDF comprovante".getBytes());
            shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            // Waits until the stub holds exactly one upload and the send button has appeared.
            assertTrue(ScreenText.until(() -> backend.uploads.size() == 1 && ScreenText.of(upload).contains("Enviar")));

            // The sheet now offers the viewer, which opens the file, and its removal.
            change.performClick();
            assertTrue(ScreenText.until(() -> option(upload, "Visualizar") != null));
            option(upload, "Visualizar").performClick();
            // The viewer is started without a result and must carry the uploaded file's URL as an
            // extra.
            Intent viewer = shadowOf(upload).getNextStartedActivity();
            assertEquals(PDFRendererActivity.class.getName(), viewer.getComponent().getClassName());
            assertNotNull(viewer.getStringExtra("uploadImageUrl"));
            change.performClick();
            assertTrue(ScreenText.until(() -> option(upload, "Remover") != null));
            option(upload, "Remover").performClick();
            ScreenText.frames(1000);

            // With the file removed the question is unanswered: the button sends nothing.
            assertTrue(ScreenText.click(upload, "Enviar"));
            // Here next waits its full 5 seconds and returns null, and the stub holds no response
            // for "docs".
            assertNull(next(upload));
            assertNull(backend.formResponses.get("docs"));
        } finally {
            if (screen != null) {
                screen.pause().stop().destroy();
            }
            if (welcome != null) {
                welcome.pause().stop().destroy();
            }
            loader.pause().stop().destroy();
        }
    }
}
