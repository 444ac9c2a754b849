package com.cyritro.mouserinventory.data.model.events;

/**
 * This is an event that carries the newly selected room.
 *
 */
public class UpdateRoomEvent {

    /**
     * The field is public, so it can be changed after construction, not only read through the
     * getter.
     */
    public String selectedRoom;

    public UpdateRoomEvent(String selectedRoom) {
        this.selectedRoom = selectedRoom;
    }

    public String getSelectedRoom() {
        return selectedRoom;
    }
}
