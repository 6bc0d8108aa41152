/*
 * Holds a parsed sports meetup list, where each item has id, title, address and image path
 * strings. The fields have no setters and stay null when a key is absent.
 */
package com.ralberen.tiyu.NetWork.respond;

import java.util.List;

//运动(约球)列表
public class YunDongData {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String id;
        private String title;
        private String address;
        private String imgpath;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getImgpath() {
            return imgpath;
        }
    }
}
