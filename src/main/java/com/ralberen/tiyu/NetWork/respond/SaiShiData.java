/*
 * Holds a parsed event list, where res is the list of items and each item has id, title, image
 * path and address strings. The fields have no setters and stay null when a key is absent.
 */
package com.ralberen.tiyu.NetWork.respond;

import java.util.List;

//赛事列表
public class SaiShiData {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String id;
        private String title;
        private String imgpath;
        private String address;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getAddress() {
            return address;
        }
    }
}
