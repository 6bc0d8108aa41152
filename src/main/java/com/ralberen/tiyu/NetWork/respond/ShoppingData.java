/*
 * Holds one page of news for a league. ShoppingItemFragment parses it with Gson and appends res to
 * its list. A row tap passes content to DetailsActivity, and createtime becomes the row's second
 * line.
 */
package com.ralberen.tiyu.NetWork.respond;

import java.util.List;

//新闻列表,content为新闻页面地址
public class ShoppingData {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String id;
        private String title;
        private String content;
        private String imgpath;
        private String createtime;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImgpath() {
            return imgpath;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
