/*
 * Combines a list of AllProducts with a ServiceDetails header and two counts, total and
 * totalPages. The counts are Strings, so a pager must parse them. ServiceDetails holds three
 * strings, a name, a flash time and a logo, none of which is parsed here.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of get_multi_shop_flash_products.php as the flash screen reads it. */
public class SubCategoryResponse {
    private ArrayList<AllProducts> products;
    private ServiceDetails serviceDetails;
    /**
     * Paging needs these parsed, for example Integer.parseInt("3") gives 3 pages; non-numeric text
     * throws NumberFormatException, and so does null.
     */
    private String total;
    private String totalPages;

    public SubCategoryResponse() {
    }

    public ArrayList<AllProducts> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<AllProducts> products) {
        this.products = products;
    }

    public ServiceDetails getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(ServiceDetails serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public static class ServiceDetails {
        private String serviceName;
        /**
         * flashTime is plain text, so any countdown must parse it first; this class fixes no
         * format for it.
         */
        private String flashTime;
        private String serviceDetailLogo;

        public ServiceDetails() {
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getFlashTime() {
            return flashTime;
        }

        public void setFlashTime(String flashTime) {
            this.flashTime = flashTime;
        }

        public String getServiceDetailLogo() {
            return serviceDetailLogo;
        }

        public void setServiceDetailLogo(String serviceDetailLogo) {
            this.serviceDetailLogo = serviceDetailLogo;
        }
    }
}
