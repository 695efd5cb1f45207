package com.valvavia.onlinedelivery.model.voting;

import java.util.ArrayList;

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
        private ArrayList<Content> content;
        private String banner;

        public ContestBanner() {
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public static class Content {
            private String image;
            private String title;
            private Integer id;

            public Content() {
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        public ArrayList<Content> getContent() {
            return content;
        }

        public void setContent(ArrayList<Content> content) {
            this.content = content;
        }

    }
}
