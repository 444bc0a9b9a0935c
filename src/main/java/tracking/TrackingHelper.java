package tracking;

import repository.VehicleRepository;

/** Names the journey (flow) that the vehicle screens' tracking belongs to. */
public final class TrackingHelper {

    private TrackingHelper() {}

    public static void setFlow(VehicleRepository repository, String flow) {
        repository.flow = flow;
    }
}
