/*
 * Carries a location and a service id as three strings for one request.
 */
package com.valvavia.onlinedelivery.model.services.splash;

/** Body of get_home_top_contents.php and get_delivery_location.php. */
public class ServicesInput {
    private String latitude;
    private String longitude;
    /**
     * service_id is text even though ServicesDetails.Services keeps serviceId as an Integer, so
     * copying one into the other needs a conversion; for example, String.valueOf(5) gives "5".
     */
    private String service_id;

    public ServicesInput() {
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
}
