package br.com.dormerix.zonaazul.model.parking.monthly;

import br.com.dormerix.zonaazul.model.Order;

/**
 * One item of the monthly parking page: an order still to be paid, or a garage whose plan can
 * migrate.
 */
public abstract class PageContent {

    public static final class PendingOrderItem extends PageContent {
        private final Order pendingOrder;

        public PendingOrderItem(Order pendingOrder) {
            this.pendingOrder = pendingOrder;
        }

        public Order getPendingOrder() {
            return pendingOrder;
        }
    }

    public static final class MigrationItem extends PageContent {
        private final ParkingGarage garage;

        public MigrationItem(ParkingGarage garage) {
            this.garage = garage;
        }

        public ParkingGarage getGarage() {
            return garage;
        }
    }
}
