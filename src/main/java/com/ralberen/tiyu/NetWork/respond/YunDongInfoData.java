/*
 * Holds one sports meetup's detail response: team leader name, address, creation and play times,
 * description and phone as strings, plus a member count.
 */
package com.ralberen.tiyu.NetWork.respond;

//运动(约球)详情
public class YunDongInfoData {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private String teamleadername;
        private String address;
        private String createtime;
        private String sporttime;
        private String descs;
        private String phone;
        /**
         * The member count is an int, so it reads 0 when the key is absent, while the String
         * fields read null.
         */
        private int usernum;

        public String getTeamleadername() {
            return teamleadername;
        }

        public String getAddress() {
            return address;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getSporttime() {
            return sporttime;
        }

        public String getDescs() {
            return descs;
        }

        public String getPhone() {
            return phone;
        }

        public int getUsernum() {
            return usernum;
        }
    }
}
