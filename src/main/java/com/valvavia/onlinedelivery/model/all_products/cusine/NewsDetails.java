/*
 * Wraps a list of news entries, each with a title, a message text and an image string; the list is
 * null until set.
 */
package com.valvavia.onlinedelivery.model.all_products.cusine;

import java.util.ArrayList;

/** Reply of get_newsfeed.php. */
public class NewsDetails {
    private ArrayList<News> newslist;

    public NewsDetails() {
    }

    /**
     * Returns the stored list itself, so callers see and make changes to the same ArrayList.
     */
    public ArrayList<News> getNewslist() {
        return newslist;
    }

    public void setNewslist(ArrayList<News> newslist) {
        this.newslist = newslist;
    }

    /**
     * Static nested, so new NewsDetails.News() works without an outer instance; all three fields
     * start null.
     */
    public static class News {
        private String title;
        private String messages;
        private String image;
        public News() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessages() {
            return messages;
        }

        public void setMessages(String messages) {
            this.messages = messages;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

    }
}
