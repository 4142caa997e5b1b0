/*
 * Maps a reply whose data describes one user: ids, names, contact and card fields, a token, linked
 * QQ and WeChat accounts, and several int and boolean settings. Only the two linked accounts can
 * be changed after parsing.
 */
package com.jalvanor.qgy.entity;

/**
 * Reply of login, register and member edits: the signed-in user.
 */
public class UserInfoEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String uuid;
        private String account;
        private String nickName;
        private String headUrl;
        private String phoneNum;
        private String password;
        private String idCardNum;
        /**
         * The token arrives in this reply, but ApiParams' default constructor reads its token from
         * AppPreferences, not from here.
         */
        private String token;
        private String qqAccount;
        private String wechatAccount;
        /**
         * sex and isPublicCard are ints, and this class gives no meaning to their values.
         */
        private int sex;
        private int isPublicCard;
        private int integral;
        /**
         * Read through isShowHidePackages, as bean naming does for a boolean.
         */
        private boolean showHidePackages;

        public String getUuid() {
            return uuid;
        }

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getPassword() {
            return password;
        }

        public String getIdCardNum() {
            return idCardNum;
        }

        public String getToken() {
            return token;
        }

        public String getQqAccount() {
            return qqAccount;
        }

        /**
         * Setting this changes only the object in hand; nothing in this class saves it or sends it
         * to the server.
         */
        public void setQqAccount(String qqAccount) {
            this.qqAccount = qqAccount;
        }

        public String getWechatAccount() {
            return wechatAccount;
        }

        public void setWechatAccount(String wechatAccount) {
            this.wechatAccount = wechatAccount;
        }

        public int getSex() {
            return sex;
        }

        public int getIsPublicCard() {
            return isPublicCard;
        }

        public int getIntegral() {
            return integral;
        }

        public boolean isShowHidePackages() {
            return showHidePackages;
        }
    }
}
