/*
 * Holds four strings and a Long, each final and set once by the constructor in argument order;
 * none is checked for null.
 */
package app.events;

/**
 * Orders the tickets of a vehicle (TicketEventHandler); answered with ListEvent2.
 */
public final class TicketsOrderEvent {
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final Long fifth;

    public TicketsOrderEvent(String first, String second, String third, String fourth, Long fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
