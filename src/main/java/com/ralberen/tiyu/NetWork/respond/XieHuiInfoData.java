/*
 * Holds one association's detail response: image path, name, address and description strings,
 * three counts, and a nested founding-duration object. Callers go through getRes(), which is null
 * if the response lacks res. getBetweenYM() is also null when that object is absent.
 */
package com.ralberen.tiyu.NetWork.respond;

//协会详情
public class XieHuiInfoData {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String imgpath;
        private String name;
        private String address;
        private String descs;
        /**
         * The counts are ints, so a missing key leaves 0 rather than null, unlike the String
         * fields. A 0 here cannot be told apart from a real zero.
         */
        private int peoplenum;
        private int clubnum;
        private int stadiumnum;
        private BetweenYMBean betweenYM;

        public String getImgpath() {
            return imgpath;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getDescs() {
            return descs;
        }

        public int getPeoplenum() {
            return peoplenum;
        }

        public int getClubnum() {
            return clubnum;
        }

        public int getStadiumnum() {
            return stadiumnum;
        }

        public BetweenYMBean getBetweenYM() {
            return betweenYM;
        }

        //成立时长,如 timestr "3", unit "年"
        public static class BetweenYMBean {
            private String timestr;
            private String unit;

            public String getTimestr() {
                return timestr;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
