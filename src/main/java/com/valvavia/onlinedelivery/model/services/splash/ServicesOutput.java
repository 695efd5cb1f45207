/*
 * Pairs an integer status with a list of ServicesList entries.
 */
package com.valvavia.onlinedelivery.model.services.splash;

import java.util.ArrayList;

/** Reply of get_delivery_location.php as the single-shop screen reads it. */
public class ServicesOutput {
    /**
     * Both fields start as null. status is boxed, so comparing it with a number by unboxing throws
     * if it was never set.
     */
    private Integer status;
    private ArrayList<ServicesList> servicesList;

    public ServicesOutput() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public ArrayList<ServicesList> getServicesList() {
        return servicesList;
    }

    public void setServicesList(ArrayList<ServicesList> servicesList) {
        this.servicesList = servicesList;
    }
}
