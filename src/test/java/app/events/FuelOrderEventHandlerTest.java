/*
 * Checks wallet orders, the fuel-product list and vehicle types. Each is posted on the default
 * EventBus and answered by an event that BusProbe catches. The first test chains its steps: the
 * order it creates must come back as the product list's pending order and be loaded by its id. An
 * id 1000 past it must fail with 404. Setup signs a user up so that the requests run as that
 * account.
 */
package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import br.com.dormerix.zonaazul.model.WalletOrderRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;
import stubs.backend.BusProbe;

/**
 * The product list's order requests as the app runs them: the request event, App's
 * FuelOrderEventHandler, OrderApi, the backend stand-in and ResponseDispatcher's answer event;
 * vehicle types through App's TypesEventHandler the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class FuelOrderEventHandlerTest {

    private final BackendStub backend = new BackendStub();
    private BusProbe probe;

    @Before
    public void setUp() throws Exception {
        backend.start(BackendStub.DEFAULT_PORT);
        probe = new BusProbe();
        BusProbe.signUp(backend.port(), "caio@example.com");
    }

    @After
    public void tearDown() {
        probe.close();
        backend.stop();
    }

    @Test
    public void anOrderIsMadeForAProductsAmountAndLoadedAndAnUnknownOrderFails() throws Exception {
        WalletOrderRequest order = new WalletOrderRequest();
        // Only the amount is set on the order body.
        order.setAmount(5.0f);
        WalletOrderRequestHolder create = new WalletOrderRequestHolder(order);
        EventBus.getDefault().post(create);
        OrderEvent created = probe.await(OrderEvent.class, 5000);
        assertNotNull(created);
        assertEquals(create, created.getRequest());
        assertEquals("WAITING_PAYMENT", created.order.getStatus());
        long orderId = created.order.getId();

        FuelProductsRequestEvent products = new FuelProductsRequestEvent(null);
        EventBus.getDefault().post(products);
        FuelProductsResultEvent listed = probe.await(FuelProductsResultEvent.class, 5000);
        assertNotNull(listed);
        assertEquals(products, listed.getRequest());
        assertFalse(listed.fuelProducts.getProducts().isEmpty());
        // The list's pending order is the one just created, so the two requests are linked through
        // the server's state.
        assertEquals(Long.valueOf(orderId), listed.fuelProducts.getPendingOrder().getId());

        LongHolder fetch = new LongHolder(orderId);
        EventBus.getDefault().post(fetch);
        FetchOrderResultEvent fetched = probe.await(FetchOrderResultEvent.class, 5000);
        assertNotNull(fetched);
        assertEquals(Long.valueOf(orderId), fetched.order.getId());

        // Adding 1000 gives an id the server has not issued in this test; id 1 becomes 1001.
        LongHolder unknown = new LongHolder(orderId + 1000);
        EventBus.getDefault().post(unknown);
        OrderFetchErrorEvent failed = probe.await(OrderFetchErrorEvent.class, 5000);
        assertNotNull(failed);
        assertEquals(unknown, failed.request);
        // The failure event keeps the posted LongHolder and the raw HTTP response.
        assertEquals(404, failed.response.code());
    }

    @Test
    public void theVehicleTypesAreLoaded() throws Exception {
        TypesEvent request = new TypesEvent();
        EventBus.getDefault().post(request);
        TypesLoadedEvent loaded = probe.await(TypesLoadedEvent.class, 5000);
        assertNotNull(loaded);
        assertEquals(request, loaded.getRequest());
        // The server lists exactly three types, with CAR first.
        assertEquals(3, loaded.types.size());
        assertEquals("CAR", loaded.types.get(0).getVehicleType());
    }
}
