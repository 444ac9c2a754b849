/*
 * Gson envelope for a reply whose Consumers array holds the client list, returned by getConsumers.
 */
package com.cyritro.mouserinventory.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConsumerWrapper {

    @SerializedName("Consumers")
    private List<Consumer> consumers;

    public List<Consumer> getConsumers() {
        return consumers;
    }
}
