/*
 * Holds the pre-order entries, each an image with a pre-order id and a service id, filled from
 * matching keys when Gson reads the reply.
 */
package com.valvavia.onlinedelivery.model;

import java.util.ArrayList;

/** Reply of get_preorder.php: the pre-order slider. */
public class GetPreOrder {
    /**
     * The JSON key must be "getPickCategory", the field's own name, which is why its getter is
     * named getGetPickCategory.
     */
    private ArrayList<PickCategory> getPickCategory;

    public GetPreOrder() {
    }

    public ArrayList<PickCategory> getGetPickCategory() {
        return getPickCategory;
    }

    public void setGetPickCategory(ArrayList<PickCategory> getPickCategory) {
        this.getPickCategory = getPickCategory;
    }

    /**
     * A nested entry type, not the top-level GetPickCategory class of the same package.
     */
    public static class PickCategory {
        private String preorder_image;
        /**
         * The Integer ids stay null when absent, so unboxing them in a caller throws.
         */
        private Integer preorder_id;
        private Integer service_id;

        public PickCategory() {
        }

        public Integer getPreorder_id() {
            return preorder_id;
        }

        public void setPreorder_id(Integer preorder_id) {
            this.preorder_id = preorder_id;
        }

        public Integer getService_id() {
            return service_id;
        }

        public void setService_id(Integer service_id) {
            this.service_id = service_id;
        }

        public String getPreorder_image() {
            return preorder_image;
        }

        public void setPreorder_image(String preorder_image) {
            this.preorder_image = preorder_image;
        }

    }
}
