/*
 * Holds one list of PreorderDateList entries in the order they were set; the getter returns that
 * list itself.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of get_preorder_status.php. */
public class GetPreorderDateList {
    private ArrayList<PreorderDateList> datelist;

    public GetPreorderDateList() {
    }

    public ArrayList<PreorderDateList> getDatelist() {
        return datelist;
    }

    public void setDatelist(ArrayList<PreorderDateList> datelist) {
        this.datelist = datelist;
    }
}
