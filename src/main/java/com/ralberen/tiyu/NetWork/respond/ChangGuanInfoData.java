/*
 * Holds one venue's detail response, nested as res, then stadiuminfo, then strings for name,
 * score, address, periphery, description, bus route and images. Callers reach the fields through
 * getRes().getStadiuminfo(). Either level is null if the response lacks it, because nothing here
 * supplies defaults.
 */
package com.ralberen.tiyu.NetWork.respond;

//场馆详情
public class ChangGuanInfoData {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private StadiuminfoBean stadiuminfo;

        public StadiuminfoBean getStadiuminfo() {
            return stadiuminfo;
        }

        public static class StadiuminfoBean {
            private String name;
            /**
             * The score is kept as a String, so callers must parse it before using it as a number.
             */
            private String score;
            private String address;
            private String periphery;
            private String stadiumdesc;
            private String busroute;
            //多张图片地址,逗号分隔
            private String imgpath;

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getAddress() {
                return address;
            }

            public String getPeriphery() {
                return periphery;
            }

            public String getStadiumdesc() {
                return stadiumdesc;
            }

            public String getBusroute() {
                return busroute;
            }

            public String getImgpath() {
                return imgpath;
            }
        }
    }
}
