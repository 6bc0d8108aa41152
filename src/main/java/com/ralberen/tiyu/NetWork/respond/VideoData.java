/*
 * Holds a parsed video list, where each item has a link URL, title, sport name and image path. The
 * fields have no setters and stay null when a key is absent.
 */
package com.ralberen.tiyu.NetWork.respond;

import java.util.List;

//视频列表
public class VideoData {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String linkurl;
        private String title;
        private String sportname;
        private String imgpath;

        public String getLinkurl() {
            return linkurl;
        }

        public String getTitle() {
            return title;
        }

        public String getSportname() {
            return sportname;
        }

        public String getImgpath() {
            return imgpath;
        }
    }
}
