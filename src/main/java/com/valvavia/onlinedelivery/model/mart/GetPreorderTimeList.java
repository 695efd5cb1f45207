/*
 * Holds a list of TimeList entries, each a pair of intime and outtime strings; since both are
 * text, nothing checks that intime comes before outtime.
 */
package com.valvavia.onlinedelivery.model.mart;

import java.util.ArrayList;

/** Reply of get_timeslot.php. */
public class GetPreorderTimeList {
    private ArrayList<TimeList> timelist;

    public GetPreorderTimeList() {
    }

    public ArrayList<TimeList> getTimelist() {
        return timelist;
    }

    public void setTimelist(ArrayList<TimeList> timelist) {
        this.timelist = timelist;
    }

    /**
     * Order and overlap of entries are not checked; comparing two times needs parsing the strings
     * first.
     */
    public static class TimeList {
        private String intime;
        private String outtime;

        public TimeList() {
        }

        public String getIntime() {
            return intime;
        }

        public void setIntime(String intime) {
            this.intime = intime;
        }

        public String getOuttime() {
            return outtime;
        }

        public void setOuttime(String outtime) {
            this.outtime = outtime;
        }
    }
}
