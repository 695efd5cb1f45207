/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.valvavia.onlinedelivery.model.mart;

/** Reply of get_delivery_location.php. */
public class InstaServiceOutput {
    public InstaServiceOutput() {
    }
}
