package com.tordalia.app.adapter;

/**
 * Receives the user and vehicle ids of a clicked search result.
 */
public interface OnUserClickListener {
    void onClick(String userId, String vehicleId);
}
