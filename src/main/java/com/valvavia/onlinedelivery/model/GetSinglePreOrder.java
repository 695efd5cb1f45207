package com.valvavia.onlinedelivery.model;

/** Reply of get_single_preorder.php. */
public class GetSinglePreOrder {
    public GetSinglePreOrder() {
    }
}
