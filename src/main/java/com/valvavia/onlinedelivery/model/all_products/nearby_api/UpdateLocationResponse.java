package com.valvavia.onlinedelivery.model.all_products.nearby_api;

/** Reply of update_location.php as the flash screen reads it. */
public class UpdateLocationResponse {
    public UpdateLocationResponse() {
    }
}
