/*
 * Models a dynamic-list response: the outer object carries message, code and a DataBean, and the
 * DataBean holds a list of banners and a list of status posts. BannerListBean only holds values,
 * while StatusListBean and its nested StatusTypeBean implement Parcelable, so one post and its
 * category can be written into an Android Parcel and rebuilt from it. StatusListBean's
 * writeToParcel and its Parcel constructor share one fixed field order, and the post's type
 * travels as a nested Parcelable through StatusTypeBean's own CREATOR. A post also carries an
 * isFailure flag, which starts false in both constructors and changes only through its setters or
 * the parcel.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DynamicListEntity {
    private String message;
    private DataBean data;
    /**
     * The code is a String, so callers compare it as text rather than as a number.
     */
    private String code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Either list stays null until its setter is called, so code that iterates bannerList or
     * statusList must handle null.
     */
    public static class DataBean {
        private List<BannerListBean> bannerList;
        private List<StatusListBean> statusList;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public List<StatusListBean> getStatusList() {
            return statusList;
        }

        public void setStatusList(List<StatusListBean> statusList) {
            this.statusList = statusList;
        }

        /**
         * Holds one banner entry: its title, image URL, HTML URL, uuid and two int codes,
         * contentType and type. Both int codes read as 0 when unset.
         */
        public static class BannerListBean {
            private String title;
            private int contentType;
            private String htmlUrl;
            private int type;
            private String uuid;
            private String imageUrl;

            public String getHtmlUrl() {
                return htmlUrl;
            }

            public void setHtmlUrl(String htmlUrl) {
                this.htmlUrl = htmlUrl;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUuid() {
                return uuid;
            }

            public void setUuid(String uuid) {
                this.uuid = uuid;
            }
        }

        /**
         * Holds one status post and implements Parcelable, so it can be written into a Parcel and
         * rebuilt through CREATOR, together with its nested StatusTypeBean.
         */
        public static class StatusListBean implements Parcelable {
            private String headUrl;
            private String nickName;
            private int statusCommentNum;
            private String statusDescription;
            private String statusGpsCity;
            private String statusId;
            /**
             * statusReleaseTime is a String, while statusReleaseTimes on the next line is a
             * separate int. The two are distinct fields, and both are parcelled at different
             * positions.
             */
            private String statusReleaseTime;
            private int statusReleaseTimes;
            private int statusSupportFlag;
            private int statusSupportNum;
            private String statusReleaseType;
            private String statusVideoUrl;
            private String statusVideoImg;
            private String statusVideoUrlUp;
            /**
             * The name statusVideoIamgUp is spelled this way in the field, getter, setter and both
             * parcel methods alike, so keep that spelling consistent across all of them.
             */
            private String statusVideoIamgUp;
            private int statusShareNum;
            private String statusShareTitle;
            private String statusShareUrl;
            private String statusShareContent;
            /**
             * isFailure is the only boolean in the post. It is parcelled as a single byte, and
             * both constructors start it at false.
             */
            private boolean isFailure;
            /*
            热点分类
             */
            private StatusTypeBean statusType;
            /*
            查看的总数
             */
            private int statusViewNum;
            /**
             * statusIsTop is an int that reads as 0 when unset. It is the second-to-last value in
             * the parcel order, just before signMedal.
             */
            private int statusIsTop;


            public String getStatusVideoUrlUp() {
                return statusVideoUrlUp;
            }

            public void setStatusVideoUrlUp(String statusVideoUrlUp) {
                this.statusVideoUrlUp = statusVideoUrlUp;
            }

            public String getStatusVideoIamgUp() {
                return statusVideoIamgUp;
            }

            public void setStatusVideoIamgUp(String statusVideoIamgUp) {
                this.statusVideoIamgUp = statusVideoIamgUp;
            }

            public int getStatusShareNum() {
                return statusShareNum;
            }

            public void setStatusShareNum(int statusShareNum) {
                this.statusShareNum = statusShareNum;
            }

            public String getStatusShareTitle() {
                return statusShareTitle;
            }

            public void setStatusShareTitle(String statusShareTitle) {
                this.statusShareTitle = statusShareTitle;
            }

            public String getStatusShareUrl() {
                return statusShareUrl;
            }

            public void setStatusShareUrl(String statusShareUrl) {
                this.statusShareUrl = statusShareUrl;
            }

            public String getStatusShareContent() {
                return statusShareContent;
            }

            public void setStatusShareContent(String statusShareContent) {
                this.statusShareContent = statusShareContent;
            }

            public String getStatusReleaseType() {
                return statusReleaseType;
            }

            public void setStatusReleaseType(String statusReleaseType) {
                this.statusReleaseType = statusReleaseType;
            }

            public String getStatusVideoUrl() {
                return statusVideoUrl;
            }

            public void setStatusVideoUrl(String statusVideoUrl) {
                this.statusVideoUrl = statusVideoUrl;
            }

            public String getStatusVideoImg() {
                return statusVideoImg;
            }

            public void setStatusVideoImg(String statusVideoImg) {
                this.statusVideoImg = statusVideoImg;
            }

            /**
             * 标记发送状态
             */
            private String statusReleaseId;
            /**
             * statusSmallImgs and tmpImgs are separate string lists. Each is parcelled with
             * writeStringList and comes back as a new ArrayList through createStringArrayList.
             */
            private List<String> statusSmallImgs;
            private List<String> tmpImgs;
            private int signMedal;

            /**
             * Sets isFailure to false explicitly, which matches the value the field would have by
             * default.
             */
            public StatusListBean() {
                this.isFailure = false;
            }

            /**
             * setIsFailure and setFailure (further down) both write the same isFailure field, so
             * either one can be used and they differ only in name.
             */
            public void setIsFailure(boolean isFailure) {
                this.isFailure = isFailure;
            }

            public boolean isFailure() {
                return isFailure;
            }

            public int getSignMedal() {
                return signMedal;
            }

            public void setSignMedal(int signMedal) {
                this.signMedal = signMedal;
            }

            public List<String> getTmpImgs() {
                return tmpImgs;
            }

            public void setTmpImgs(List<String> tmpImgs) {
                this.tmpImgs = tmpImgs;
            }

            public String getStatusReleaseId() {
                return statusReleaseId;
            }

            public void setStatusReleaseId(String statusReleaseId) {
                this.statusReleaseId = statusReleaseId;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public int getStatusCommentNum() {
                return statusCommentNum;
            }

            public void setStatusCommentNum(int statusCommentNum) {
                this.statusCommentNum = statusCommentNum;
            }

            public String getStatusDescription() {
                return statusDescription;
            }

            public void setStatusDescription(String statusDescription) {
                this.statusDescription = statusDescription;
            }

            public String getStatusGpsCity() {
                return statusGpsCity;
            }

            public void setStatusGpsCity(String statusGpsCity) {
                this.statusGpsCity = statusGpsCity;
            }

            public String getStatusId() {
                return statusId;
            }

            public void setStatusId(String statusId) {
                this.statusId = statusId;
            }

            public String getStatusReleaseTime() {
                return statusReleaseTime;
            }

            public void setStatusReleaseTime(String statusReleaseTime) {
                this.statusReleaseTime = statusReleaseTime;
            }

            public int getStatusReleaseTimes() {
                return statusReleaseTimes;
            }

            public void setStatusReleaseTimes(int statusReleaseTimes) {
                this.statusReleaseTimes = statusReleaseTimes;
            }

            public int getStatusSupportFlag() {
                return statusSupportFlag;
            }

            public void setStatusSupportFlag(int statusSupportFlag) {
                this.statusSupportFlag = statusSupportFlag;
            }

            public int getStatusSupportNum() {
                return statusSupportNum;
            }

            public void setStatusSupportNum(int statusSupportNum) {
                this.statusSupportNum = statusSupportNum;
            }

            public StatusTypeBean getStatusType() {
                return statusType;
            }

            public void setStatusType(StatusTypeBean statusType) {
                this.statusType = statusType;
            }

            public void setStatusIsTop(int statusIsTop) {
                this.statusIsTop = statusIsTop;
            }

            public int getStatusIsTop() {
                return statusIsTop;
            }

            /**
             * Writes the same field as setIsFailure, so the two setters are interchangeable.
             */
            public void setFailure(boolean failure) {
                isFailure = failure;
            }

            public int getStatusViewNum() {
                return statusViewNum;
            }

            public void setStatusViewNum(int statusViewNum) {
                this.statusViewNum = statusViewNum;
            }

            /**
             * userId is declared here, but the parcel order does not follow declaration order:
             * userId is written and read between statusViewNum and statusSmallImgs.
             */
            private String userId;
            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
            public List<String> getStatusSmallImgs() {
                return statusSmallImgs;
            }

            public void setStatusSmallImgs(List<String> statusSmallImgs) {
                this.statusSmallImgs = statusSmallImgs;
            }


            /**
             * Holds a post's category as two strings, an id and a name, and implements Parcelable
             * so that StatusListBean can nest it with writeParcelable.
             */
            public static class StatusTypeBean implements Parcelable {
                /**
                 * This Creator is what readParcelable looks up when StatusListBean rebuilds its
                 * statusType from a parcel.
                 */
                public static final Creator<StatusTypeBean> CREATOR = new Creator<StatusTypeBean>() {
                    @Override
                    public StatusTypeBean createFromParcel(Parcel source) {
                        return new StatusTypeBean(source);
                    }

                    @Override
                    public StatusTypeBean[] newArray(int size) {
                        return new StatusTypeBean[size];
                    }
                };

                private String statusTypeId;
                private String statusTypeName;

                public String getStatusTypeId() {
                    return statusTypeId;
                }

                public void setStatusTypeId(String statusTypeId) {
                    this.statusTypeId = statusTypeId;
                }

                public String getStatusTypeName() {
                    return statusTypeName;
                }

                public void setStatusTypeName(String statusTypeName) {
                    this.statusTypeName = statusTypeName;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the id and then the name, and the Parcel constructor reads them back
                    // in that same order.
                    dest.writeString(this.statusTypeId);
                    dest.writeString(this.statusTypeName);
                }

                /**
                 * Leaves both strings null, so an instance can be filled later through the
                 * setters.
                 */
                public StatusTypeBean() {
                }

                /**
                 * Reads the id and then the name, matching the order in which writeToParcel wrote
                 * them.
                 */
                protected StatusTypeBean(Parcel in) {
                    this.statusTypeId = in.readString();
                    this.statusTypeName = in.readString();
                }
            }

            @Override
            public int describeContents() {
                // Returns 0 because no parcelled field holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes 28 values in a fixed order: the strings and ints up to
                // statusShareContent, then isFailure as a byte, statusType as a nested Parcelable,
                // statusViewNum, userId, the two image lists, and finally statusReleaseId,
                // statusIsTop and signMedal. The Parcel constructor must read the same kinds of
                // values in the same order. For example, inserting a writeInt before statusViewNum
                // would make the constructor read that new int as statusViewNum, and every later
                // value would come from the wrong slot.
                dest.writeString(this.headUrl);
                dest.writeString(this.nickName);
                dest.writeInt(this.statusCommentNum);
                dest.writeString(this.statusDescription);
                dest.writeString(this.statusGpsCity);
                dest.writeString(this.statusId);
                dest.writeString(this.statusReleaseTime);
                dest.writeInt(this.statusReleaseTimes);
                dest.writeInt(this.statusSupportFlag);
                dest.writeInt(this.statusSupportNum);
                dest.writeString(this.statusReleaseType);
                dest.writeString(this.statusVideoUrl);
                dest.writeString(this.statusVideoImg);
                dest.writeString(this.statusVideoUrlUp);
                dest.writeString(this.statusVideoIamgUp);
                dest.writeInt(this.statusShareNum);
                dest.writeString(this.statusShareTitle);
                dest.writeString(this.statusShareUrl);
                dest.writeString(this.statusShareContent);
                // Stores the boolean as one byte, 1 for true and 0 for false, and the constructor
                // turns it back into a boolean with byte != 0.
                dest.writeByte(this.isFailure ? (byte) 1 : (byte) 0);
                // writeParcelable records the object's class name followed by its data, or a null
                // marker when statusType is null, so a null statusType is read back as null.
                dest.writeParcelable(this.statusType, flags);
                dest.writeInt(this.statusViewNum);
                dest.writeString(this.userId);
                // writeStringList writes a length of -1 for a null list, and createStringArrayList
                // returns null for it, so a null list survives the round trip as null.
                dest.writeStringList(this.statusSmallImgs);
                dest.writeStringList(this.tmpImgs);
                dest.writeString(this.statusReleaseId);
                dest.writeInt(this.statusIsTop);
                dest.writeInt(this.signMedal);
            }

            /**
             * Rebuilds a post by reading values in exactly the order writeToParcel wrote them. For
             * example, the 20th read is the isFailure byte because the 20th write was that byte,
             * and the 21st is statusType because the 21st write was writeParcelable.
             */
            protected StatusListBean(Parcel in) {
                this.isFailure = false;
                this.headUrl = in.readString();
                this.nickName = in.readString();
                this.statusCommentNum = in.readInt();
                this.statusDescription = in.readString();
                this.statusGpsCity = in.readString();
                this.statusId = in.readString();
                this.statusReleaseTime = in.readString();
                this.statusReleaseTimes = in.readInt();
                this.statusSupportFlag = in.readInt();
                this.statusSupportNum = in.readInt();
                this.statusReleaseType = in.readString();
                this.statusVideoUrl = in.readString();
                this.statusVideoImg = in.readString();
                this.statusVideoUrlUp = in.readString();
                this.statusVideoIamgUp = in.readString();
                this.statusShareNum = in.readInt();
                this.statusShareTitle = in.readString();
                this.statusShareUrl = in.readString();
                this.statusShareContent = in.readString();
                // Any non-zero byte reads as true, and writeToParcel only ever writes 0 or 1.
                this.isFailure = in.readByte() != 0;
                // Passes StatusTypeBean's class loader so that the class name recorded by
                // writeParcelable can be resolved to that class and its CREATOR.
                this.statusType = in.readParcelable(StatusTypeBean.class.getClassLoader());
                this.statusViewNum = in.readInt();
                this.userId = in.readString();
                // Each list comes back as a new ArrayList, or as null when a null list was
                // written.
                this.statusSmallImgs = in.createStringArrayList();
                this.tmpImgs = in.createStringArrayList();
                this.statusReleaseId = in.readString();
                this.statusIsTop = in.readInt();
                this.signMedal = in.readInt();
            }

            /**
             * This Parcelable.Creator is what the platform uses to rebuild a StatusListBean from a
             * parcel and to allocate typed arrays of them.
             */
            public static final Parcelable.Creator<StatusListBean> CREATOR = new Parcelable.Creator<StatusListBean>() {
                @Override
                public StatusListBean createFromParcel(Parcel source) {
                    // Delegates to the protected Parcel constructor, which is why that constructor
                    // must stay in step with writeToParcel.
                    return new StatusListBean(source);
                }

                @Override
                public StatusListBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null, and the caller
                    // fills the slots.
                    return new StatusListBean[size];
                }
            };
        }

    }
}
