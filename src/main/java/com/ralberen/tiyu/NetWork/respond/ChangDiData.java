/*
 * Holds a parsed venue list, where res is the list of items and each item has id, name, address
 * and image path strings. The fields have no setters, so only reflective parsing fills them, and a
 * field stays null when its key is absent.
 */
package com.ralberen.tiyu.NetWork.respond;

import java.util.List;

//场馆列表,学校场地列表共用
public class ChangDiData {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String id;
        private String name;
        private String address;
        private String imgpath;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getImgpath() {
            return imgpath;
        }
    }
}
