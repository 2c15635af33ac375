package com.zendetor.job.bean;

import java.util.List;

public class JobBean {
    private List<Items> items;

    public List<Items> getItems() {
        return items;
    }

    public static class Items {
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
