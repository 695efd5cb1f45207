/*
 * Holds a list of cities, each with a name and a latitude and longitude kept as text, filled from
 * matching keys when Gson reads the reply.
 */
package com.valvavia.onlinedelivery.model;

import java.util.ArrayList;

/** Reply of get_all_city.php. */
public class GetCitiesDetails {
    private ArrayList<SingleGetOrder> cityList;

    public GetCitiesDetails() {
    }

    public ArrayList<SingleGetOrder> getCityList() {
        return cityList;
    }

    public void setCityList(ArrayList<SingleGetOrder> cityList) {
        this.cityList = cityList;
    }

    /**
     * Shares its simple name with the type nested in GetSingleOrderDetails but is a separate
     * class, so code using both must qualify it.
     */
    public static class SingleGetOrder {
        private String city_name;
        /**
         * Coordinates are Strings, so a caller parses them, for example "10.5" with
         * Double.parseDouble; both are null when their keys are absent.
         */
        private String city_latitude;
        private String city_longitude;

        public SingleGetOrder() {
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCity_latitude() {
            return city_latitude;
        }

        public void setCity_latitude(String city_latitude) {
            this.city_latitude = city_latitude;
        }

        public String getCity_longitude() {
            return city_longitude;
        }

        public void setCity_longitude(String city_longitude) {
            this.city_longitude = city_longitude;
        }
    }
}
