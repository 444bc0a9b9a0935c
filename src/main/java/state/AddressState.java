package state;

/** Whether a city asks for the parking address before the map search. */
public enum AddressState {
    AddressOptional,
    AddressRequired
}
