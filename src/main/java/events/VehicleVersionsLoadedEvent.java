package events;

import br.com.dormerix.zonaazul.model.VehicleVersion;

import java.util.List;

/** Answers a LoadInfoRequest: the versions of the model in the asked year (empty when it has none). */
public final class VehicleVersionsLoadedEvent {
    public final LoadInfoRequest request;
    public final List<VehicleVersion> result;

    public VehicleVersionsLoadedEvent(LoadInfoRequest request, List<VehicleVersion> result) {
        this.request = request;
        this.result = result;
    }
}
