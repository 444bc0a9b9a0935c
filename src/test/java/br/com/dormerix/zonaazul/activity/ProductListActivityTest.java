/*
 * Exercises the product list's purchase flows against a local backend stub and reads the outcomes
 * from three places. These are events awaited on the bus probe, the activities the screen starts,
 * and the wallet balance fetched over HTTP. Some tests build ProductListActivity directly with
 * paymentType ORDER and call onActivityResult themselves. Others reach it from the home's products
 * link and the submenu, start each following screen through start so tearDown destroys it, and
 * feed each screen's result back with receiveResult. Card payments depend on the static
 * ThreeDSecureDevice approval switch, which is reset after each test. Pix and bank slip orders
 * stay unpaid until the backend is set to approve payments.
 */
package br.com.dormerix.zonaazul.activity;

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
import android.widget.EditText;
import android.widget.TextView;

import app.events.ChargeLoaded;
import app.events.FetchOrderResultEvent;
import app.events.FingerprintFailure;
import app.events.OrderEvent;
import app.events.PaymentMethodAdded;
import app.events.OrderLoaded2;
import app.events.ProductListResultEvent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.activity.parking.onstreet.PurchaseConfirmationActivity;
import br.com.dormerix.zonaazul.model.PaymentMethod;
import br.com.dormerix.zonaazul.model.Product;
import br.com.dormerix.zonaazul.model.User;
import br.com.jalravo.ssa.R;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import br.com.dormerix.zonaazul.activity.parking.onstreet.PurchaseConfirmationActivityTest;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;
import threeds.ThreeDSecureDevice;

/**
 * Buying parking credits as the activation screen opens the purchase ("paymentType" ORDER): the
 * city's products load, one is picked, the payment screens hand back a card, and the order is paid
 * through the card issuer's 3-D Secure step before the confirmation opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    /**
     * Started on the default port for each test; tests call setPaymentsApproved to decide whether
     * orders get paid.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;
    /** The screens a test started, destroyed after it. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
    }

    @After
    public void tearDown() {
        // Each screen recorded by start is paused, stopped and destroyed in that order; screens
        // built directly with Robolectric.buildActivity are not in the list and are left as they
        // are.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        // The switch is static, so without this reset the next test would begin with 3-D Secure
        // already approved.
        ThreeDSecureDevice.setApproved(false);
        EventBus.getDefault().removeAllStickyEvents();
        probe.close();
        backend.stop();
    }

    private BigDecimal balance() throws Exception {
        // Tests compare this value with compareTo or signum, so a scale difference such as 5
        // against 5.00 does not matter.
        return BusProbe.call(backend.port(), "GET", "wallet", user.getToken(), null).get("balance").getAsBigDecimal();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        // setup takes the activity from create through resume and makes it visible.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c;
    }

    /** The product list as the user opens it: the home's products link, then the submenu's row. */
    private ActivityController<ProductListActivity> openProducts(String row) throws Exception {
        // An ACTION_VIEW intent for the products link, aimed explicitly at MainPlusActivity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zul-digital://products"))
                .setClassName(RuntimeEnvironment.getApplication(), MainPlusActivity.class.getName());
        MainPlusActivity home = start(MainPlusActivity.class, link).get();
        // The home routes the link by starting the submenu, which is built from that recorded
        // intent.
        SubMenuProductActivity menu = start(SubMenuProductActivity.class, shadowOf(home).getNextStartedActivity()).get();
        // The submenu's rows may appear only after loading, so the test polls for the requested
        // row text.
        assertTrue(ScreenText.until(() -> ScreenText.of(menu).contains(row)));
        assertTrue(ScreenText.click(menu, row));
        ActivityController<ProductListActivity> list = start(ProductListActivity.class, shadowOf(menu).getNextStartedActivity());
        // waitFor does not fail on timeout, so a list that never loads only shows up in later
        // assertions.
        waitFor(() -> list.get().hasLoaded);
        return list;
    }

    /** Taps the list's row that shows [text]. */
    private static void tapRow(ProductListActivity screen, String text) {
        // Only children currently laid out in the RecyclerView are scanned, so the row must be
        // among them.
        androidx.recyclerview.widget.RecyclerView rows = screen.binding.recyclerView;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // A row matches when its first text in depth-first order equals the given text, e.g. a
            // row whose first label is "R$ 2,50".
            if (text.equals(firstText(rows.getChildAt(i)))) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        // The message includes all of the screen's text, to show which rows did exist.
        throw new AssertionError("no row " + text + " in " + ScreenText.of(screen));
    }

    /**
     * Searches depth-first: a TextView returns its text and a group returns the first non-null
     * result among its children in order. An empty TextView still returns "", not null.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String text = firstText(g.getChildAt(i));
                if (text != null) return text;
            }
        }
        // Reached for views that are neither TextView nor group, and for groups whose descendants
        // hold no TextView.
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls for at most about 5000 ms and returns quietly on timeout, leaving the caller's
        // next assertion to fail.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round runs the queued main-looper work, so UI reactions to answers from other
            // threads take place; the short sleep gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void creditsAreBoughtWithACardThroughThe3DSecureStep() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("paymentType", "ORDER")
                .putExtra("TITLE_EXTRA", "Comprar créditos");
        // Built directly rather than through start, so tearDown does not destroy it.
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        assertNotNull(probe.await(ProductListResultEvent.class, 5000));
        // The list holds three products; index 1 is the 5.00 product that the balance check at the
        // end expects.
        assertEquals(3, screen.products.size());

        Product five = (Product) screen.products.get(1);
        // Calls the adapter's click listener directly with a null view, without going through a
        // laid-out row.
        screen.adapter.itemClickListener.onItemClick(null, five, 1);
        ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectPaymentMethodActivity.class.getName(), select.intent.getComponent().getClassName());
        // 303 is the request code this test hands back to onActivityResult below.
        assertEquals(303, select.requestCode);
        // Cleared so that the later null check on getNextStartedActivity only sees screens started
        // after the payment choice.
        shadowOf(screen).clearNextStartedActivities();

        PaymentMethod card = new PaymentMethod();
        card.setId(99L);
        card.setType("CREDIT_CARD");
        // A card with id 99 and type CREDIT_CARD, put under the "paymentMethod" extra as the
        // picker's result.
        Intent chosen = new Intent().putExtra("paymentMethod", card);

        // The issuer refuses the cardholder: nothing is paid and the confirmation does not open.
        screen.onActivityResult(303, Activity.RESULT_OK, chosen);
        // With neither payments nor 3-D Secure approved yet, the fingerprint step fails with a 402
        // response.
        FingerprintFailure refused = probe.await(FingerprintFailure.class, 5000);
        assertNotNull(refused);
        assertEquals(402, refused.response.code());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        // A signum of 0 means the wallet is still empty.
        assertEquals(0, balance().signum());

        // The retry turns on both backend payment approval and 3-D Secure approval, then replays
        // the same result.
        backend.setPaymentsApproved(true);
        ThreeDSecureDevice.setApproved(true);
        screen.onActivityResult(303, Activity.RESULT_OK, chosen);
        ChargeLoaded paid = probe.await(ChargeLoaded.class, 5000);
        assertNotNull(paid);
        assertEquals("PAID", paid.order.getStatus());
        Intent[] next = new Intent[1];
        // The confirmation is started after the charge answer is handled on the main looper, so it
        // is polled for; the one-element array lets the lambda hand the intent out.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(PurchaseConfirmationActivity.class.getName(), next[0].getComponent().getClassName());
        // The wallet now holds the 5.00 of the product at index 1.
        assertEquals(0, balance().compareTo(new BigDecimal("5.00")));
    }

    @Test
    public void creditsOrderedByPixOrBankSlipWaitForTheirPayment() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("paymentType", "ORDER");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        assertNotNull(probe.await(ProductListResultEvent.class, 5000));
        // Each pair is the picker row title and the screen that the resulting order must open.
        String[][] ways = {{"Pix", PixPaymentActivity.class.getName()}, {"Boleto", PendingBankSlipActivity.class.getName()}};
        for (String[] way : ways) {
            // The same product at index 1 is ordered once for each way, on the same list screen.
            screen.adapter.itemClickListener.onItemClick(null, screen.products.get(1), 1);
            ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
            // Cleared so that later polls only see what starts after this round's choice.
            shadowOf(screen).clearNextStartedActivities();
            SelectPaymentMethodActivity types = Robolectric.buildActivity(SelectPaymentMethodActivity.class, select.intent).setup().get();
            // Idling lets the picker's list lay out its rows before they are counted.
            shadowOf(Looper.getMainLooper()).idle();
            // The card, Pix and bank slip are offered; the user taps one that needs no card.
            assertEquals(3, types.binding.list.getChildCount());
            View row = null;
            for (int i = 0; i < 3; i++) {
                TextView title = types.binding.list.getChildAt(i).findViewById(R.id.payment_type_title);
                if (title.getText().toString().equals(way[0])) row = types.binding.list.getChildAt(i);
            }
            row.performClick();
            assertTrue(types.isFinishing());
            // The picker's result code and intent are delivered to the list as the answer to its
            // original request.
            shadowOf(screen).receiveResult(select.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());

            OrderLoaded2 ordered = probe.await(OrderLoaded2.class, 5000);
            // A Pix or bank slip order is created but not yet paid.
            assertEquals("WAITING_PAYMENT", ordered.order.getStatus());
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
            assertEquals(way[1], next[0].getComponent().getClassName());
            br.com.dormerix.zonaazul.model.Order pending = next[0].getParcelableExtra("pendingOrder");
            assertEquals(ordered.order.getId(), pending.getId());
            // The pending order must carry something to pay with, either a QR code or a document
            // number.
            assertTrue(pending.getQrCode() != null || pending.getDocumentNumber() != null);
        }
        // Neither order was paid, so the wallet stays at zero after both rounds.
        assertEquals(0, balance().signum());
    }

    @Test
    public void anApprovedPixOrderOfCreditsOpensTheConfirmation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("paymentType", "ORDER");
        ProductListActivity screen = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        br.com.dormerix.zonaazul.model.Order order = new br.com.dormerix.zonaazul.model.Order();
        order.setCategory("FUEL");
        Intent paid = new Intent().putExtra("pendingPixApproved", true).putExtra("pendingOrder", order);
        shadowOf(screen).clearNextStartedActivities();
        // Only an order of parking credits ends on the credits' confirmation.
        screen.onActivityResult(235, 5, paid);
        // An approved Pix result for a FUEL order starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());

        order.setCategory("CAD");
        // Request 235 with result 5 and pendingPixApproved set is the shape PixPaymentActivity
        // returns, as PixPaymentActivityTest checks.
        screen.onActivityResult(235, 5, new Intent().putExtra("pendingPixApproved", true).putExtra("pendingOrder", order));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PurchaseConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // The default of true would make this fail if the extra were missing, so isRedeem must be
        // present and false.
        assertEquals(false, next.getBooleanExtra("isRedeem", true));
    }

    /**
     * From the home's products link each row shows its amount; two products
     * ordered by Pix wait, unpaid, on the Pix screen, which confirms once the payer's bank paid the
     * code; the confirmation opens, the wallet has the credits and no pending order is shown.
     * Each confirmation schedules the parking reminder (in its hours), as the start's
     * configuration allows.
     */
    @Test
    public void productsOrderedByPixFromTheProductsLinkConfirmOncePaid() throws Exception {
        // Returns the alarm manager shadow that is read below for the parking reminder.
        ShadowAlarmManager alarms = PurchaseConfirmationActivityTest.online(RuntimeEnvironment.getApplication());
        ActivityController<ProductListActivity> list = openProducts("Créditos de estacionamento");
        ProductListActivity screen = list.get();
        // All three amounts must be shown; on failure the message prints the screen's text.
        assertTrue(ScreenText.of(screen).toString(), ScreenText.of(screen).containsAll(List.of("R$ 2,50", "R$ 5,00", "R$ 12,50")));
        // Each pair is the row tapped and the expected wallet total after it: 2.50, then 2.50 +
        // 12.50 = 15.00, because the credits add up.
        String[][] buys = {{"R$ 2,50", "2.50"}, {"R$ 12,50", "15.00"}};
        for (String[] buy : buys) {
            // Payments start unapproved in each round so that the Pix screen first sees at least
            // one unpaid answer.
            backend.setPaymentsApproved(false);
            tapRow(screen, buy[0]);
            ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
            SelectPaymentMethodActivity types = start(SelectPaymentMethodActivity.class, select.intent).get();
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < types.binding.list.getChildCount(); i++) {
                View row = types.binding.list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.payment_type_title)).getText().toString().equals("Pix")) row.performClick();
            }
            shadowOf(screen).receiveResult(select.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
            ShadowActivity.IntentForResult[] pix = new ShadowActivity.IntentForResult[1];
            // (The list also asks for the location permission.)
            waitFor(() -> (pix[0] = shadowOf(screen).getNextStartedActivityForResult()) != null && pix[0].requestCode == 235);
            // The list is paused and stopped while the Pix screen is in front, and restarted
            // before its result is delivered.
            list.pause().stop();
            PixPaymentActivity payment = start(PixPaymentActivity.class, pix[0].intent).get();
            // The Pix screen shows a code that starts with "PIX-".
            assertTrue(ScreenText.of(payment).toString(), ScreenText.of(payment).stream().anyMatch(t -> t.startsWith("PIX-")));

            // Unpaid, the screen keeps asking.
            assertNotNull(probe.await(FetchOrderResultEvent.class, 5000));
            // An unpaid status answer has arrived and the Pix screen is still open.
            assertFalse(payment.isFinishing());
            // The payer's bank pays the code.
            backend.setPaymentsApproved(true);
            // Advances looper time in 100 ms steps, up to 100 rounds, so the screen's repeated
            // status requests keep running until one sees the paid order and finishes it.
            for (int i = 0; i < 100 && !payment.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            assertEquals(5, shadowOf(payment).getResultCode());
            // The result is delivered between restart and resume, as happens when the list comes
            // back in front.
            list.restart();
            shadowOf(screen).receiveResult(pix[0].intent, 5, shadowOf(payment).getResultIntent());
            list.resume();
            Intent confirmation = shadowOf(screen).getNextStartedActivity();
            assertEquals(PurchaseConfirmationActivity.class.getName(), confirmation.getComponent().getClassName());
            // Taken before the confirmation starts, as the lower bound for the reminder's trigger
            // time.
            long before = System.currentTimeMillis();
            start(PurchaseConfirmationActivity.class, confirmation);
            ShadowAlarmManager.ScheduledAlarm reminder = alarms.getNextScheduledAlarm();
            // A reminder is scheduled exactly when inHours says the current time is within the
            // reminder hours.
            assertEquals(PurchaseConfirmationActivityTest.inHours(), reminder != null);
            // When present, the reminder fires at least 60000 ms after the confirmation was
            // started.
            if (reminder != null) assertTrue(reminder.triggerAtTime >= before + 60000L);
            assertEquals(0, balance().compareTo(new BigDecimal(buy[1])));
            // Runs frames so the list can refresh before checking that no pending-order notice
            // remains.
            ScreenText.frames(100);
            assertFalse(ScreenText.of(screen).contains("Você tem um pedido pendente"));
        }
    }

    /**
     * With a card saved (typed on the card form for the first value), each value
     * tapped from the home still asks how to pay: the saved card picked on the picker pays one, Pix another.
     */
    @Test
    public void creditsAreBoughtByPixAndByTheSavedCardPicked() throws Exception {
        backend.setPaymentsApproved(true);
        ThreeDSecureDevice.setApproved(true);
        // Each entry is the row, the picker's payment title and the running total: 2.50, then 2.50
        // + 5.00 = 7.50, then 7.50 + 12.50 = 20.00.
        String[][] buys = {{"R$ 2,50", "Cartão de crédito", "2.50"}, {"R$ 5,00", "Cartão de crédito", "7.50"}, {"R$ 12,50", "Pix", "20.00"}};
        for (String[] buy : buys) {
            // A fresh list is opened from the home in each round; earlier screens stay in started
            // until tearDown.
            ProductListActivity screen = openProducts("Créditos de estacionamento").get();
            shadowOf(screen).clearNextStartedActivities();
            tapRow(screen, buy[0]);
            ShadowActivity.IntentForResult select = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(SelectPaymentMethodActivity.class.getName(), select.intent.getComponent().getClassName());
            shadowOf(screen).clearNextStartedActivities();
            SelectPaymentMethodActivity types = start(SelectPaymentMethodActivity.class, select.intent).get();
            for (int i = 0; i < types.binding.list.getChildCount(); i++) {
                View row = types.binding.list.getChildAt(i);
                if (((TextView) row.findViewById(R.id.payment_type_title)).getText().toString().equals(buy[1])) row.performClick();
            }
            // Only the first round types a new card, and the second picks it back as the saved
            // card ending 1111, so the entries must stay in this order.
            if (buy == buys[0]) br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivityTest.payWithANewCard(types, backend, "4111111111111111", true);
            if (buy == buys[1]) br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivityTest.payWithASavedCard(types, "Cartão final 1111");
            shadowOf(screen).receiveResult(select.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
            if (buy == buys[2]) {
                // The Pix order waits on the Pix screen until the payer's bank pays it (payments are approved).
                ShadowActivity.IntentForResult[] pix = new ShadowActivity.IntentForResult[1];
                waitFor(() -> (pix[0] = shadowOf(screen).getNextStartedActivityForResult()) != null && pix[0].requestCode == 235);
                PixPaymentActivity payment = start(PixPaymentActivity.class, pix[0].intent).get();
                // Payments are already approved, so the loop ends as soon as one of the screen's
                // status checks sees the paid order.
                for (int i = 0; i < 100 && !payment.isFinishing(); i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(10);
                }
                shadowOf(screen).receiveResult(pix[0].intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
            }
            Intent[] next = new Intent[1];
            // Card rounds start the confirmation after the charge, while the Pix round starts it
            // after the Pix result is delivered.
            waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
            assertEquals(PurchaseConfirmationActivity.class.getName(), next[0].getComponent().getClassName());
            assertEquals(0, balance().compareTo(new BigDecimal(buy[2])));
        }
    }

    /**
     * The balance list's "Outro valor" (request 121) buys the typed value with the
     * card typed on the card form; the wallet has it and the list closes.
     */
    @Test
    public void anotherValueOfBalanceIsBoughtWithTheCardTyped() throws Exception {
        backend.setPaymentsApproved(true);
        ActivityController<ProductListActivity> list = openProducts("Saldo");
        ProductListActivity screen = list.get();
        // "Outro valor" asks for the amount on a separate value screen under request 121.
        tapRow(screen, "Outro valor");
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(121, ask.requestCode);
        ActivityController<BalanceValueActivity> valueScreen = Robolectric.buildActivity(BalanceValueActivity.class, ask.intent);
        // The list is set as the calling activity before setup runs, so the value screen can
        // return its result to it.
        shadowOf(valueScreen.get()).setCallingActivity(screen.getComponentName());
        // Added by hand because start would run setup before the calling activity is set.
        started.add(valueScreen.setup());
        ((EditText) valueScreen.get().findViewById(R.id.balance_value_input)).setText("17,00");
        // The typed "17,00" uses a comma as the decimal separator and is expected to end as a
        // 17.00 balance.
        valueScreen.get().findViewById(R.id.balance_value_confirm).performClick();
        shadowOf(screen).receiveResult(ask.intent, shadowOf(valueScreen.get()).getResultCode(), shadowOf(valueScreen.get()).getResultIntent());

        // After the value, the list opens the card form under request 235.
        ShadowActivity.IntentForResult card = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(235, card.requestCode);
        CreatePaymentMethodActivity form = start(CreatePaymentMethodActivity.class, card.intent).get();
        form.nameInput.setText("ANA SOUZA");
        form.cardNumberInput.setText("4111111111111111");
        form.expiryInput.setText("1299");
        form.securityCodeInput.setText("123");
        form.documentInput.setText("52998224725");
        form.submitButton.performClick();
        // The card is saved on the backend before the form closes; waitFor then lets it finish
        // before its result is read.
        assertNotNull(probe.await(PaymentMethodAdded.class, 5000));
        waitFor(form::isFinishing);
        shadowOf(screen).receiveResult(card.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());

        // The order for the typed value is approved with the new card.
        assertEquals("PAYMENT_APPROVED", probe.await(OrderEvent.class, 5000).order.getStatus());
        // After the approved order the list finishes itself.
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals(0, balance().compareTo(new BigDecimal("17.00")));
    }
}
