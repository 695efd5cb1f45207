package com.valvavia.onlinedelivery.model.all_products.cusine;

import java.util.ArrayList;

/** Reply of get_newsfeed.php. */
public class NewsDetails {
    private ArrayList<News> newslist;

    public NewsDetails() {
    }

    public ArrayList<News> getNewslist() {
        return newslist;
    }

    public void setNewslist(ArrayList<News> newslist) {
        this.newslist = newslist;
    }

    public static class News {
        public News() {
        }
    }
}
