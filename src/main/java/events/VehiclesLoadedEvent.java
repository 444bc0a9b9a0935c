package events;

import java.util.List;

/** Answers a LoadYearsRequest: the model's years, as Integers. */
public final class VehiclesLoadedEvent {
    public final LoadYearsRequest request;
    public final List<Integer> result;

    public VehiclesLoadedEvent(LoadYearsRequest request, List<Integer> result) {
        this.request = request;
        this.result = result;
    }
}
