package com.cyritro.mouserinventory.data.model.events;

/**
 * This is an event that lets us know to perform the back button action.
 *
 */
public class BackButtonEvent {

    /**
     * Carries no data; the event type alone is the signal.
     */
    public BackButtonEvent() {
    }
}
