/*
 * Drives the direct-debit payment screen end to end against a local backend. A pre-checkout is
 * created over HTTP and the screen is opened on its id. The bank search and account screens it
 * starts are each built by hand from the captured intent, and their results are fed back with
 * receiveResult, because activities built one by one pass nothing to each other on their own. A
 * bus probe catches the backend's answers as events, so the test can wait for a bank list or a
 * refusal before it reads the screen. One test goes through a refusal and then an approval; the
 * other opens a pre-checkout after a second sign-up and expects a 404.
 */
package br.com.dormerix.zonaazul.activity.insurer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivityTest.rows;
import static br.com.dormerix.zonaazul.activity.insurer.insurance.InsurerDashboardActivityTest.tapRow;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.ActionFailureEvent;
import app.events.BankListEvent;
import app.events.QuoteErrorEvent;
import br.com.dormerix.zonaazul.ScreenText;
import br.com.dormerix.zonaazul.model.PreferredBank;
import br.com.dormerix.zonaazul.model.User;
import br.com.dormerix.zonaazul.model.form.Partner;
import br.com.jalravo.ssa.R;
import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * A quote paid by direct debit: its pre-checkout's quote loads, the bank is searched and the account
 * authorized, and the debit is sent; the screen closes only on the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class InsurerQuoteDirectDebitActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own backend,
     * started in setUp and stopped in tearDown.
     */
    private final BackendStub backend = new BackendStub();
    private BusProbe probe;
    private User user;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        // The signed-up user's token authorizes the HTTP calls the test makes directly, such as
        // creating the pre-checkout and reading the dashboard.
        user = BusProbe.signUp(backend.port(), "ana@example.com");
        probe = new BusProbe();
        // The screens ask in onCreate and listen from onStart: answers come once they listen.
        backend.setDelayMillis(200);
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    /**
     * Polls done for up to 5000 ms, running the main looper's pending work and sleeping 10 ms
     * between checks, then asserts once more. If done never holds, the loop ends after about five
     * seconds and the final assertTrue fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The extras the payment sheet (CallbackDispatcher) puts for DIRECT_DEBIT. */
    private static InsurerQuoteDirectDebitActivity open(int preCheckoutId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsurerQuoteDirectDebitActivity.class)
                .putExtra("PRE_CHECKOUT_ID_EXTRA", preCheckoutId)
                .putExtra("REQUEST_CODE", 203);
        // setup() takes the activity through create, start and resume, and visible() attaches its
        // window so ScreenText can read and click its views.
        return Robolectric.buildActivity(InsurerQuoteDirectDebitActivity.class, intent).setup().visible().get();
    }

    @Test
    public void theSearchedBankAndTheAccountPayTheQuote() throws Exception {
        // The pre-checkout id from the POST's JSON answer ties the screen to this quote, and the
        // same id is expected back later as the dashboard policy's id.
        int id = BusProbe.call(backend.port(), "POST", "insurer/pre-checkout", user.getToken(), "{\"id\":\"q-002101-2020-1\"}").get("id").getAsInt();
        InsurerQuoteDirectDebitActivity screen = open(id);
        await(() -> ScreenText.of(screen).contains("Cotação q-002101-2020-1"));

        assertTrue(ScreenText.click(screen, "Buscar banco"));
        // getNextStartedActivity removes the intent from the shadow's queue, so a later call sees
        // only screens started after this one.
        Intent searchIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsurerQuoteSearchBankActivity.class.getName(), searchIntent.getComponent().getClassName());
        assertEquals(id, searchIntent.getIntExtra("PRE_CHECKOUT_ID_EXTRA", 0));
        // The search screen is built from the captured intent as a separate activity, and its
        // answer reaches screen only through the receiveResult call below.
        InsurerQuoteSearchBankActivity search = Robolectric.buildActivity(InsurerQuoteSearchBankActivity.class, searchIntent).setup().get();
        RecyclerView list = search.binding.recyclerView;
        // Waits for the bank list answer on the bus before reading rows, since the backend answers
        // only after its 200 ms delay.
        assertNotNull(probe.await(BankListEvent.class, 5000));
        assertTrue(ScreenText.until(() -> rows(list).equals(Arrays.asList("Banco do Brasil", "Bradesco", "Itaú", "Santander", "Caixa"))));
        search.binding.searchInput.getInputText().setText("Ita");
        // Typing a three-letter query narrows the five rows to one, which shows the list filters
        // on the typed text.
        assertTrue(ScreenText.until(() -> rows(list).equals(Arrays.asList("Itaú"))));
        assertTrue(tapRow(list, "Itaú"));
        // Runs 400 ms of the search screen's delayed work after the tap; only after that is the
        // search expected to be finishing with its result set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(search.isFinishing());
        PreferredBank bank = shadowOf(search).getResultIntent().getParcelableExtra("SEARCH_EXTRA");
        assertEquals("Itaú", bank.getName());
        // The picked bank must reach screen before the account is authorized, because the expected
        // debit at the end carries the bank's name.
        shadowOf(screen).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        // Billing refuses the debit: the error is shown and the screen stays.
        authorize(screen, "0341", "98765-4");
        // The same account is sent twice. The first time the backend answers 402; only after
        // setPaymentsApproved(true) does the second attempt close the screen.
        assertEquals(402, probe.await(ActionFailureEvent.class, 5000).response.code());
        // Runs the failure's handling on the main thread before checking that the screen did not
        // close.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());

        backend.setPaymentsApproved(true);
        authorize(screen, "0341", "98765-4");
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        DirectDebit authorized = (DirectDebit) shadowOf(screen).getResultIntent().getSerializableExtra(Manager.Debit);
        // The result holds bank name, agency and account together, so the bank search and the
        // account screen must both have reached the screen.
        assertEquals(new DirectDebit("Itaú", "0341", "98765-4"), authorized);
        // The stand-in holds the paid order: the insurance home names its policy.
        assertEquals(id, BusProbe.call(backend.port(), "GET", "insurer/dashboard", user.getToken(), null).getAsJsonObject("policy").get("id").getAsInt());
    }

    /** "Cadastrar débito automático", the account typed on the account screen and confirmed. */
    private static void authorize(InsurerQuoteDirectDebitActivity screen, String agency, String account) {
        assertTrue(ScreenText.click(screen, "Cadastrar débito automático"));
        Intent debitIntent = shadowOf(screen).getNextStartedActivity();
        // The account screen receives the quote's partner, whose name must match the insurer the
        // pre-checkout was made with.
        assertEquals("Seguradora Alfa", ((Partner) debitIntent.getParcelableExtra("partner")).getName());
        DirectDebitActivity debit = Robolectric.buildActivity(DirectDebitActivity.class, debitIntent).setup().get();
        debit.agencyInput.setText(agency);
        debit.accountInput.setText(account);
        debit.findViewById(R.id.direct_debit_confirm).performClick();
        // Forwards whatever code and intent the account screen set on confirm. The 402 is awaited
        // only after this call returns, once screen holds the account.
        shadowOf(screen).receiveResult(debitIntent, shadowOf(debit).getResultCode(), shadowOf(debit).getResultIntent());
    }

    @Test
    public void anotherUsersPreCheckoutHasNoQuotes() throws Exception {
        int id = BusProbe.call(backend.port(), "POST", "insurer/pre-checkout", user.getToken(), "{\"id\":\"q-002101-2020-1\"}").get("id").getAsInt();
        // The pre-checkout is made with the first user's token. After this second sign-up, the
        // screen's quote request answers 404, as the assertions below expect.
        BusProbe.signUp(backend.port(), "bia@example.com");
        InsurerQuoteDirectDebitActivity screen = open(id);
        QuoteErrorEvent error = probe.await(QuoteErrorEvent.class, 5000);
        assertEquals(404, error.response.code());
        shadowOf(Looper.getMainLooper()).idle();
        // Once the 404 has been handled, the quote's title is not on the screen.
        assertTrue(!ScreenText.of(screen).contains("Cotação q-002101-2020-1"));
    }
}
