/*
 * Field-less marker; ActionEventHandler reacts to it by calling requestEmpty with no arguments.
 */
package app.events;

public final class EmptyEvent {

    public EmptyEvent() {

    }

}
