/*
 * Holds one event's detail response: an image path, a title, a description and a list of
 * introduction entries.
 */
package com.ralberen.tiyu.NetWork.respond;

import java.util.List;

//赛事详情
public class SaiShiInfoData {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String imgidpath;
        private String title;
        private String descs;
        private List<MatchintroducelistBean> matchintroducelist;

        public String getImgidpath() {
            return imgidpath;
        }

        public String getTitle() {
            return title;
        }

        public String getDescs() {
            return descs;
        }

        public List<MatchintroducelistBean> getMatchintroducelist() {
            return matchintroducelist;
        }

        /**
         * Each entry carries only its own descs text. The list itself is null when the response
         * has no such key.
         */
        public static class MatchintroducelistBean {
            private String descs;

            public String getDescs() {
                return descs;
            }
        }
    }
}
