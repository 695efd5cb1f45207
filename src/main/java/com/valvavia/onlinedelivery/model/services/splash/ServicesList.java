/*
 * Holds a single string, serviceSubTxt2, which stays null until its setter runs.
 */
package com.valvavia.onlinedelivery.model.services.splash;

/** One service of get_delivery_location.php. */
public class ServicesList {
    private String serviceSubTxt2;

    public ServicesList() {
    }

    public String getServiceSubTxt2() {
        return serviceSubTxt2;
    }

    public void setServiceSubTxt2(String serviceSubTxt2) {
        this.serviceSubTxt2 = serviceSubTxt2;
    }
}
