package com.valvavia.onlinedelivery.model;

/** Reply of get_pick_category.php. */
public class GetPickCategory {
    public GetPickCategory() {
    }
}
