/*
 * Tests the insurance hub from the model search to a paid policy, against a local backend, and
 * holds the list helpers that other tests import. Each activity is built alone from the intent the
 * previous one started, and results travel back up the chain with receiveResult: year screen to
 * model search to hub, and payment screen to quote screen to hub. The helpers lay lists out at
 * 1080 by 1920 px before reading or tapping rows. clearLastClick resets a static double-tap guard
 * that could otherwise drop a quick second click. Screens registered through opened are destroyed
 * after each test.
 */
package br.com.dormerix.zonaazul.activity.insurer.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core5.UserSession;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity;
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivityTest;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreatePortoCardActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreditCardActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteDirectDebitActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteExistingPortoCardActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteSearchVehicleModelActivity;
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteVehicleYearActivity;
import br.com.dormerix.zonaazul.model.Vehicle;
import br.com.dormerix.zonaazul.model.form.VehicleModelValue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The insurance hub: a model found through the model search and its year starts a quote for it, whose
 * quote screen lists the model's quotes; the one tapped is paid from its payment options, and once the
 * quote screen answers the hub reloads and asks for the policy's document, which the upload screen sends.
 */
@RunWith(RobolectricTestRunner.class)
public class InsurerDashboardActivityTest {

    private final BackendStub backend = new BackendStub();
    /**
     * The first user's token, used for the test's own reads of the dashboard's policy.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Reset before any screen is built, because the guard's time is static and keeps its value
        // from earlier tests.
        clearLastClick();
        backend.start(BackendStub.DEFAULT_PORT);
        token = BusProbe.signUp(backend.port(), "ana@example.com").getToken();
    }

    /** The double-tap guard keeps the last click's time for the process; each test's clock starts again. */
    private static void clearLastClick() throws ReflectiveOperationException {
        // lastClickAt is static, so it is set with a null target. Zero puts the last click as far
        // back as possible, so the next click is not treated as a double tap.
        java.lang.reflect.Field lastClick = app.clicks.ClickListenerWrapper.class.getDeclaredField("lastClickAt");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /** The screens a test opens, destroyed after it (the home's and the hub's loaders would hold up later tests). */
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * Records the controller for tearDown and returns it unchanged, so it can wrap a buildActivity
     * call inline.
     */
    private <T extends Activity> org.robolectric.android.controller.ActivityController<T> opened(org.robolectric.android.controller.ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    @After
    public void tearDown() {
        // Each recorded screen goes through pause, stop and destroy in that order, back down from
        // resumed. Screens built without opened are not destroyed here.
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy();
        backend.stop();
    }

    /** Runs the screens' frames and delayed steps until [done] holds (the backend answers on its own thread). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Delegates the polling to ScreenText.until and fails the test if it returns false.
        assertTrue(ScreenText.until(done));
    }

    private static void pick(RecyclerView list, int position) throws InterruptedException {
        // Waits until the adapter holds more than position items; position 1, for example, needs
        // at least two. Only then does it lay the list out so rows exist as children.
        await(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).performClick();
        // Runs the click's handling, such as a screen start, on the main thread before the caller
        // reads the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The hub's "Buscar outro modelo": the model searched for [query], its year at [year]; the quote screen the hub starts. */
    private static Intent quoteOf(InsurerDashboardActivity hub, String query, int year) throws Exception {
        assertTrue(ScreenText.click(hub, "Buscar outro modelo"));
        Intent searchIntent = shadowOf(hub).getNextStartedActivity();
        assertEquals(InsurerQuoteSearchVehicleModelActivity.class.getName(), searchIntent.getComponent().getClassName());
        // Built without visible(); the rows are read through layout done by hand in pick.
        InsurerQuoteSearchVehicleModelActivity search = Robolectric.buildActivity(InsurerQuoteSearchVehicleModelActivity.class, searchIntent).setup().get();
        search.binding.searchInput.getInputText().setText(query);
        // Lets 400 ms of delayed work run after typing, so the query's search has answered before
        // row 0 is picked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        pick(search.binding.recyclerView, 0);
        Intent yearIntent = shadowOf(search).getNextStartedActivity();
        assertEquals(InsurerQuoteVehicleYearActivity.class.getName(), yearIntent.getComponent().getClassName());
        InsurerQuoteVehicleYearActivity years = Robolectric.buildActivity(InsurerQuoteVehicleYearActivity.class, yearIntent).setup().get();
        pick(years.list, year);
        // The year's result goes to the search screen first, and the search must then finish with
        // RESULT_OK and the model for the hub.
        shadowOf(search).receiveResult(yearIntent, shadowOf(years).getResultCode(), shadowOf(years).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // The hub is handed RESULT_OK with the search's intent and answers by starting the quote
        // screen, whose intent is returned.
        shadowOf(hub).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        Intent quote = shadowOf(hub).getNextStartedActivity();
        assertEquals(InsurerQuoteActivity.class.getName(), quote.getComponent().getClassName());
        return quote;
    }

    /** The names [list]'s rows show once laid out; a row 0 px tall shows none. */
    public static java.util.List<String> rows(RecyclerView list) {
        // Measuring with unspecified size and laying out to a fixed 1080 by 1920 px frame makes
        // the list create child views for the rows that fit.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is read as a ViewGroup whose first child is the name's TextView; a row of
            // another shape throws ClassCastException. Rows 0 px tall are left out.
            if (row.getHeight() > 0) names.add(((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        }
        return names;
    }

    /** Taps the row of [list] that shows [name]; false when none does. */
    public static boolean tapRow(RecyclerView list, String name) {
        // The name's index among the shown names is used as the child position to click.
        int at = rows(list).indexOf(name);
        // Short-circuits, so nothing is clicked when the name is absent.
        return at >= 0 && list.getChildAt(at).performClick();
    }

    /** Taps the row showing [text] among [parent]'s views; false when none does. */
    private static boolean tap(View parent, String text) {
        // Searches depth-first and clicks only a clickable TextView whose text contains text, so a
        // row label that goes on after an insurer's name still matches the name alone. The first
        // match in child order wins.
        if (parent instanceof TextView && parent.hasOnClickListeners() && ((TextView) parent).getText().toString().contains(text)) {
            return parent.performClick();
        }
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (tap(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the payment option [title] on the quote's payment sheet; the screen it opens, if any. */
    private static Intent payWith(InsurerQuoteActivity quote, String title) throws InterruptedException {
        // Waits until the sheet is showing, then runs 400 ms of its delayed work before laying out
        // its list.
        await(() -> quote.paymentOptionsInsuranceBottomSheet.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView options = quote.paymentOptionsInsuranceBottomSheet.binding.list;
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        assertTrue(tap(options, title));
        // Returns null when the option starts no screen. The tests rely on this for the insurer's
        // card entry, which lists its own options instead.
        return shadowOf(quote).getNextStartedActivity();
    }

    /**
     * The app's insurance link opens the hub, "Fazer cotação" warns
     * that no model is chosen and its OK opens the model search, whose rows name the models found
     * and the one tapped is quoted; the quote of each model (two) offers card, debit and the insurer's card,
     * each opening its payment; the card, typed on the card form for one and picked among
     * the saved for the other, pays the quote, which becomes the user's policy, and a card refused is shown.
     */
    @Test
    public void fromTheLinkEachQuotesOptionsGoOnToTheirPaymentForTwoModels() throws Exception {
        // Each row holds: search query, year index, expected quote name, then the rows the search
        // must show, the last of which is tapped. For the first model, the second of two rows is
        // tapped, and year index 1 gives the name in the third element.
        String[][] models = {{"volkswagen", "1", "Volkswagen Polo 2020", "Volkswagen Gol", "Volkswagen Polo"}, {"chevrolet onix", "2", "Chevrolet Onix 2021", "Chevrolet Onix"}};
        for (String[] model : models) {
            // The link is sent to the app's home activity, which starts the hub; the hub is then
            // built from that started intent.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://insurance"))
                    .setClassName(RuntimeEnvironment.getApplication(), "br.com.dormerix.zonaazul.activity.MainPlusActivity");
            Intent opened = shadowOf(opened(Robolectric.buildActivity(br.com.dormerix.zonaazul.activity.MainPlusActivity.class, link)).setup().get()).getNextStartedActivity();
            InsurerDashboardActivity hub = opened(Robolectric.buildActivity(InsurerDashboardActivity.class, opened)).setup().visible().get();
            assertTrue(ScreenText.until(() -> ScreenText.of(hub).contains("Fazer cotação")));
            assertTrue(ScreenText.click(hub, "Fazer cotação"));
            // The warning, not the home's loading dialog that may still show.
            await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof overlay.MessageOverlay && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            // Taps OK on the warning's window. The intent queued after it is the model search,
            // passed to quoteFound.
            assertTrue(tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"));
            shadowOf(Looper.getMainLooper()).idle();
            // copyOfRange from index 3 keeps only the rows the search must show.
            Intent quoteIntent = quoteFound(hub, shadowOf(hub).getNextStartedActivity(), model[0], Integer.parseInt(model[1]), java.util.Arrays.copyOfRange(model, 3, model.length));
            InsurerQuoteActivity quote = opened(Robolectric.buildActivity(InsurerQuoteActivity.class, quoteIntent)).setup().visible().get();
            // Exactly three texts holding the quote name followed by ", R$" means the list shows
            // three quotes for the model.
            await(() -> ScreenText.of(quote).stream().filter(t -> t.contains(model[2] + ", R$")).count() == 3);

            String[][] options = {{"Cartão de crédito", InsurerQuoteCreditCardActivity.class.getName()},
                    {"Débito automático", InsurerQuoteDirectDebitActivity.class.getName()},
                    {"Pedir o cartão da seguradora", InsurerQuoteCreatePortoCardActivity.class.getName()}};
            for (String[] option : options) {
                // The quote row is tapped before every option, and payWith waits for the payment
                // sheet again each time.
                assertTrue(tap(quote.getWindow().getDecorView(), "Seguradora Beta"));
                // For the request of the insurer's card, the grouping entry is tapped first. It
                // starts nothing, and its sub-option is then tapped.
                if (option[0].startsWith("Pedir")) assertEquals(null, payWith(quote, "Cartão da seguradora"));
                Intent payment = payWith(quote, option[0]);
                // The message names the model's query and the option, so a failure points at the
                // pair that went wrong.
                assertEquals(model[0] + ": " + option[0], option[1], payment.getComponent().getClassName());
                // Each payment screen receives the id of the quote screen's current pre-checkout.
                assertEquals(quote.preCheckout.getValue().getId(), (Integer) payment.getIntExtra("PRE_CHECKOUT_ID_EXTRA", 0));
                // The user comes back without paying: the quote stays, to be tapped again.
                shadowOf(quote).receiveResult(payment, Activity.RESULT_CANCELED, null);
                assertFalse(quote.isFinishing());
            }

            // The card: the first model's typed on the card form; the second's, the card saved then, picked on the
            // picker, refused by the billing service (shown, the screen stays), then approved.
            assertTrue(tap(quote.getWindow().getDecorView(), "Seguradora Beta"));
            Intent card = payWith(quote, "Cartão de crédito");
            InsurerQuoteCreditCardActivity pay = opened(Robolectric.buildActivity(InsurerQuoteCreditCardActivity.class, card)).setup().get();
            // Pagar opens the card step, which the shared fueling helpers then drive.
            assertTrue(tap(pay.getWindow().getDecorView(), "Pagar"));
            // A reference comparison that is true only for the first model.
            if (model == models[0]) {
                FuelingCodeActivityTest.payWithANewCard(pay, backend, "4111111111111111", true);
            } else {
                FuelingCodeActivityTest.payWithASavedCard(pay, "Cartão final 1111");
                // Approval is still off for the second model, because it was turned off at the end
                // of the first. The saved card is refused, a message dialog shows, and the pay
                // screen stays.
                await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof overlay.MessageOverlay && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
                assertFalse(pay.isFinishing());
                org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
                backend.setPaymentsApproved(true);
                // The retry follows the first Pagar right away, so the guard is cleared to keep
                // the second tap from being dropped.
                clearLastClick();
                assertTrue(tap(pay.getWindow().getDecorView(), "Pagar"));
                FuelingCodeActivityTest.payWithASavedCard(pay, "Cartão final 1111");
            }
            await(pay::isFinishing);
            // Turns approval off again, so the next model's first attempt is refused.
            backend.setPaymentsApproved(false);
            shadowOf(quote).receiveResult(card, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
            // The quote screen finishes once it gets the successful payment's result.
            assertTrue(quote.isFinishing());
            // The paid pre-checkout's id is the id of the dashboard's policy.
            assertEquals(card.getIntExtra("PRE_CHECKOUT_ID_EXTRA", 0),
                    BusProbe.call(backend.port(), "GET", "insurer/dashboard", token, null).getAsJsonObject("policy").get("id").getAsInt());
        }
    }

    /** The search opened for [searchIntent] shows the models [shown] for [query]; the last one's year at [year]; the quote screen the hub starts. */
    private Intent quoteFound(InsurerDashboardActivity hub, Intent searchIntent, String query, int year, String... shown) throws Exception {
        assertEquals(InsurerQuoteSearchVehicleModelActivity.class.getName(), searchIntent.getComponent().getClassName());
        InsurerQuoteSearchVehicleModelActivity search = opened(Robolectric.buildActivity(InsurerQuoteSearchVehicleModelActivity.class, searchIntent)).setup().get();
        search.binding.searchInput.getInputText().setText(query);
        // Waits until the shown rows equal shown exactly, in order, and not merely contain them.
        await(() -> rows(search.binding.recyclerView).equals(java.util.Arrays.asList(shown)));
        assertTrue(tapRow(search.binding.recyclerView, shown[shown.length - 1]));
        Intent yearIntent = shadowOf(search).getNextStartedActivity();
        InsurerQuoteVehicleYearActivity years = opened(Robolectric.buildActivity(InsurerQuoteVehicleYearActivity.class, yearIntent)).setup().get();
        pick(years.list, year);
        shadowOf(search).receiveResult(yearIntent, shadowOf(years).getResultCode(), shadowOf(years).getResultIntent());
        // Unlike quoteOf, this hands the hub the search's own result code instead of a fixed
        // RESULT_OK.
        shadowOf(hub).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Intent quote = shadowOf(hub).getNextStartedActivity();
        assertEquals(InsurerQuoteActivity.class.getName(), quote.getComponent().getClassName());
        return quote;
    }

    @Test
    public void aSearchedModelAndYearListItsQuotesAndTheOnePickedIsPaid() throws Exception {
        // Built with no intent, unlike the tests that come in through the link.
        InsurerDashboardActivity hub = Robolectric.buildActivity(InsurerDashboardActivity.class).setup().visible().get();
        // Picks row 0 of the search for the query and then year index 1.
        Intent quoteIntent = quoteOf(hub, "polo", 1);
        VehicleModelValue model = quoteIntent.getParcelableExtra("vehicleModelValue");
        assertEquals("Volkswagen Polo 2020", model.getName());
        InsurerQuoteActivity quote = Robolectric.buildActivity(InsurerQuoteActivity.class, quoteIntent).setup().visible().get();
        await(() -> ScreenText.of(quote).stream().filter(t -> t.contains("Volkswagen Polo 2020, R$")).count() == 3);

        // The second quote tapped is paid by card from its payment options.
        assertTrue(tap(quote.getWindow().getDecorView(), "Seguradora Beta"));
        Intent card = payWith(quote, "Cartão de crédito");
        assertEquals(InsurerQuoteCreditCardActivity.class.getName(), card.getComponent().getClassName());
        // The int extra is widened to long so it can be compared with the upload screen's long
        // POLICY_ID.
        long preCheckout = card.getIntExtra("PRE_CHECKOUT_ID_EXTRA", 0);
        // Approval is turned on before paying, so the new card is accepted on the first try.
        backend.setPaymentsApproved(true);
        InsurerQuoteCreditCardActivity pay = Robolectric.buildActivity(InsurerQuoteCreditCardActivity.class, card).setup().get();
        assertTrue(tap(pay.getWindow().getDecorView(), "Pagar"));
        FuelingCodeActivityTest.payWithANewCard(pay, backend, "4111111111111111", true);
        await(pay::isFinishing);
        shadowOf(quote).receiveResult(card, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(quote.isFinishing());
        shadowOf(hub).receiveResult(quoteIntent, shadowOf(quote).getResultCode(), shadowOf(quote).getResultIntent());
        // The hub reloads after the quote screen's result, so the test waits until the next queued
        // start is the upload screen.
        await(() -> {
            Intent next = shadowOf(hub).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(InsurancePolicyUploadHostActivity.class.getName());
        });
        Intent uploadIntent = shadowOf(hub).getNextStartedActivity();
        // The policy the upload screen asks for has the paid pre-checkout's id.
        assertEquals(preCheckout, uploadIntent.getLongExtra("POLICY_ID", 0));

        // The policy's PDF picked on the upload screen reaches the server, which asks for it no more.
        InsurancePolicyUploadHostActivity upload = Robolectric.buildActivity(InsurancePolicyUploadHostActivity.class, uploadIntent).setup().visible().get();
        assertTrue(ScreenText.click(upload, "Escolher arquivo"));
        File pdf = File.createTempFile("policy", ".pdf");
        // A temporary file with a short PDF header as its content stands in for the policy
        // document.
        Files.write(pdf.toPath(), "%PDF-1.4 apolice".getBytes());
        // Answers the file picker's request with the temporary file's URI, as a picker would.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        await(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        // The uploaded bytes are compared as text with what was written to the file.
        assertTrue(backend.uploads.values().stream().anyMatch(b -> new String(b).equals("%PDF-1.4 apolice")));
        assertFalse(BusProbe.call(backend.port(), "GET", "insurer/dashboard", token, null).get("showPolicyUpload").getAsBoolean());
    }

    /** From the insurance link, each quote's direct debit (two insurers) names that quote's insurer. */
    @Test
    public void anotherModelsQuoteOpensItsDirectDebitNamingItsInsurer() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://insurance"))
                .setClassName(RuntimeEnvironment.getApplication(), "br.com.dormerix.zonaazul.activity.MainPlusActivity");
        Intent opened = shadowOf(opened(Robolectric.buildActivity(br.com.dormerix.zonaazul.activity.MainPlusActivity.class, link)).setup().get()).getNextStartedActivity();
        InsurerDashboardActivity hub = opened(Robolectric.buildActivity(InsurerDashboardActivity.class, opened)).setup().visible().get();
        // Waits for the search button before quoteOf clicks it, since the hub fills in after its
        // load.
        assertTrue(ScreenText.until(() -> ScreenText.of(hub).contains("Buscar outro modelo")));
        InsurerQuoteActivity quote = opened(Robolectric.buildActivity(InsurerQuoteActivity.class, quoteOf(hub, "chevrolet onix", 2))).setup().visible().get();
        await(() -> ScreenText.of(quote).stream().filter(t -> t.contains("Chevrolet Onix 2021, R$")).count() == 3);

        for (String insurer : new String[] {"Seguradora Alfa", "Seguradora Gama"}) {
            // Each insurer's row is tapped in turn, and its direct debit must name that insurer.
            assertTrue(tap(quote.getWindow().getDecorView(), insurer));
            Intent debit = payWith(quote, "Débito automático");
            assertEquals(InsurerQuoteDirectDebitActivity.class.getName(), debit.getComponent().getClassName());
            assertEquals(quote.preCheckout.getValue().getId(), (Integer) debit.getIntExtra("PRE_CHECKOUT_ID_EXTRA", 0));
            InsurerQuoteDirectDebitActivity form = opened(Robolectric.buildActivity(InsurerQuoteDirectDebitActivity.class, debit)).setup().visible().get();
            // Waits for the quote's title, which shows once the debit screen has loaded its quote.
            await(() -> ScreenText.of(form).stream().anyMatch(t -> t.startsWith("Cotação q-")));
            assertTrue(ScreenText.click(form, "Cadastrar débito automático"));
            // The account screen started from the form receives the partner, whose name must be
            // the insurer tapped.
            assertEquals(insurer, ((br.com.dormerix.zonaazul.model.form.Partner) shadowOf(form).getNextStartedActivity().getParcelableExtra("partner")).getName());
            // Cancelling returns to the quote screen, which stays open for the next insurer.
            shadowOf(quote).receiveResult(debit, Activity.RESULT_CANCELED, null);
        }
    }

    @Test
    public void theInsurersCardAppliedForFromTheQuotePaysIt() throws Exception {
        Vehicle car = new Vehicle();
        car.setRegistrationPlate("ABC1D23");
        UserSession.putVehicle(7L, car);
        // A selected vehicle with a plate is put in the session before the hub is built.
        UserSession.selectVehicle(RuntimeEnvironment.getApplication(), car);
        InsurerDashboardActivity hub = Robolectric.buildActivity(InsurerDashboardActivity.class).setup().visible().get();
        // Picks row 0 of the search for the query and then year index 0.
        InsurerQuoteActivity quote = Robolectric.buildActivity(InsurerQuoteActivity.class, quoteOf(hub, "fiat uno", 0)).setup().visible().get();
        await(() -> ScreenText.of(quote).stream().anyMatch(t -> t.contains("Seguradora Gama: Fiat Uno 2019")));
        assertTrue(tap(quote.getWindow().getDecorView(), "Seguradora Gama"));

        // The insurer's card option lists its own: the user holds no card, so the offer is made.
        assertEquals(null, payWith(quote, "Cartão da seguradora"));
        Intent offer = payWith(quote, "Pedir o cartão da seguradora");
        assertEquals(InsurerQuoteCreatePortoCardActivity.class.getName(), offer.getComponent().getClassName());
        InsurerQuoteCreatePortoCardActivity card = Robolectric.buildActivity(InsurerQuoteCreatePortoCardActivity.class, offer).setup().visible().get();
        await(() -> String.join("|", ScreenText.of(card)).contains("Anuidade grátis no primeiro ano"));
        assertTrue(ScreenText.click(card, "Continuar"));
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming in the bottom sheet starts the application form, which the test waits for
        // below.
        card.confirmationBottomSheet.binding.confirmButton.performClick();
        await(() -> shadowOf(card).peekNextStartedActivity() != null);
        Intent apply = shadowOf(card).getNextStartedActivity();
        InsurerRequestQuoteActivity form = Robolectric.buildActivity(InsurerRequestQuoteActivity.class, apply).setup().visible().get();
        form.chassisInput.setText("9BWZZZ377VT004251");
        form.zipcodeInput.setText("01310100");
        // Approval is turned on before submitting, so the application goes through and the form
        // finishes.
        backend.setPaymentsApproved(true);
        form.binding.submitButton.performClick();
        await(form::isFinishing);
        // Results travel back up the chain one step at a time: form to card offer, then card offer
        // to quote.
        shadowOf(card).receiveResult(apply, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(quote).receiveResult(offer, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // Applying for the card pays nothing, so the quote screen stays open.
        assertFalse(quote.isFinishing());

        // The options come again, now with the card held, which pays the quote.
        assertEquals(null, payWith(quote, "Cartão da seguradora"));
        // The insurer's card entry now lists the held card, which opens the screen that pays with
        // it.
        Intent held = payWith(quote, "Meu cartão da seguradora");
        assertEquals(InsurerQuoteExistingPortoCardActivity.class.getName(), held.getComponent().getClassName());
        InsurerQuoteExistingPortoCardActivity pay = Robolectric.buildActivity(InsurerQuoteExistingPortoCardActivity.class, held).setup().get();
        assertTrue(tap(pay.getWindow().getDecorView(), "Pagar"));
        await(pay::isFinishing);
        shadowOf(quote).receiveResult(held, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertTrue(quote.isFinishing());
        // Paying with the held card makes the pre-checkout the dashboard's policy, just as paying
        // by credit card does.
        assertEquals(held.getIntExtra("PRE_CHECKOUT_ID_EXTRA", 0),
                BusProbe.call(backend.port(), "GET", "insurer/dashboard", token, null).getAsJsonObject("policy").get("id").getAsInt());
    }
}
