/*
 * Wraps one contest banner: a banner string and a list of Content entries, each with a numeric id,
 * a title and an image. Only data, banner and id have setters, so content, title and image can be
 * read through this class but not set.
 */
package com.valvavia.onlinedelivery.model.voting;

/** Reply of get_festival_contest.php. */
public class VotingBannerOutput {
    private ContestBanner data;

    public VotingBannerOutput() {
    }

    public ContestBanner getData() {
        return data;
    }

    public void setData(ContestBanner data) {
        this.data = data;
    }

    public static class ContestBanner {
        private String banner;
        /**
         * This is null when absent, so check it before iterating.
         */
        private java.util.ArrayList<Content> content;

        public ContestBanner() {
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public java.util.ArrayList<Content> getContent() {
            return content;
        }

        public static class Content {
            /**
             * This is an Integer, so an absent id reads null, and unboxing it to int throws.
             */
            private Integer id;
            private String title;
            private String image;

            public Content() {
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
