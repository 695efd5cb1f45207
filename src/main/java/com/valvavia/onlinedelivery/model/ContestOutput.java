/*
 * Holds a contest reply as plain objects. When Gson reads the reply, it fills each field from the
 * key of the same name. A ContestOutput wraps one ContestData with a banner, a status and a list
 * of ContestList entries, and a key missing from the reply leaves its field null.
 */
package com.valvavia.onlinedelivery.model;

import java.util.ArrayList;

/** Reply of get_contest_details.php. */
public class ContestOutput {
    /**
     * The reply's "data" key must hold one JSON object; keys are matched to fields by exact name.
     */
    private ContestData data;

    public ContestOutput() {
    }

    public ContestData getData() {
        return data;
    }

    public void setData(ContestData data) {
        this.data = data;
    }

    public static class ContestData {
        private String banner;
        /**
         * Integer, not int, so an absent status stays null, and unboxing it in a caller throws.
         */
        private Integer status;
        /**
         * Null, not an empty list, when the key is absent. getContestList returns this same list,
         * so changes to it change the object.
         */
        private ArrayList<ContestList> contestList;

        public ContestData() {
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public ArrayList<ContestList> getContestList() {
            return contestList;
        }

        public void setContestList(ArrayList<ContestList> contestList) {
            this.contestList = contestList;
        }

        public static class ContestList {
            private Integer status;
            private String name;
            /**
             * Kept as text, so a numeric JSON value arrives as its digits, for example 105 as
             * "105".
             */
            private String registration_number;
            private String image;

            public ContestList() {
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRegistration_number() {
                return registration_number;
            }

            public void setRegistration_number(String registration_number) {
                this.registration_number = registration_number;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
