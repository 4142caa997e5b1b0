/*
 * Carries a list of saved addresses under data.addressList, with code and message from BaseEntity.
 * Each address implements Parcelable, so it can be put into an Intent or Bundle. writeToParcel and
 * the Parcel constructor must handle the six strings and the selection flag in the same order.
 * Unlike most reply fields, every address field, isSelect included, has a setter.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of query_address_list.
 */
public class AddressesListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AddressListBean> addressList;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public static class AddressListBean implements Parcelable {
            private String addressId;
            private String addressName;
            private String addressPhoneNum;
            private String addressCity;
            private String addressDetail;
            private String addressDefault;
            private boolean isSelect;

            /**
             * The no-argument constructor leaves every string null and isSelect false, for code
             * that builds an address through its setters.
             */
            public AddressListBean() {
            }

            /**
             * Reads the fields in exactly the order writeToParcel writes them; reordering one side
             * without the other shifts every value into the wrong field.
             */
            protected AddressListBean(Parcel in) {
                addressId = in.readString();
                addressName = in.readString();
                addressPhoneNum = in.readString();
                addressCity = in.readString();
                addressDetail = in.readString();
                addressDefault = in.readString();
                // The flag travels as a single byte, and any non-zero value reads back as true.
                isSelect = in.readByte() != 0;
            }

            @Override
            public int describeContents() {
                // Zero says the parcel holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(addressId);
                dest.writeString(addressName);
                dest.writeString(addressPhoneNum);
                dest.writeString(addressCity);
                dest.writeString(addressDetail);
                dest.writeString(addressDefault);
                // The boolean is written as the byte 1 or 0, matching the read in the Parcel
                // constructor.
                dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
            }

            /**
             * Android finds this field by the name CREATOR when it rebuilds instances, so it must
             * stay public, static and named as it is.
             */
            public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
                @Override
                public AddressListBean createFromParcel(Parcel in) {
                    return new AddressListBean(in);
                }

                @Override
                public AddressListBean[] newArray(int size) {
                    // Returns an array of nulls of the given size for the platform to fill.
                    return new AddressListBean[size];
                }
            };

            public String getAddressId() {
                return addressId;
            }

            public void setAddressId(String addressId) {
                this.addressId = addressId;
            }

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public String getAddressPhoneNum() {
                return addressPhoneNum;
            }

            public void setAddressPhoneNum(String addressPhoneNum) {
                this.addressPhoneNum = addressPhoneNum;
            }

            public String getAddressCity() {
                return addressCity;
            }

            public void setAddressCity(String addressCity) {
                this.addressCity = addressCity;
            }

            public String getAddressDetail() {
                return addressDetail;
            }

            public void setAddressDetail(String addressDetail) {
                this.addressDetail = addressDetail;
            }

            public String getAddressDefault() {
                return addressDefault;
            }

            public void setAddressDefault(String addressDefault) {
                this.addressDefault = addressDefault;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
