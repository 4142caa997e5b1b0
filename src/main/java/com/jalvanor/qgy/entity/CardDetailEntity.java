/*
 * Models a card detail response in three nested layers: the outer object with message, code and
 * data, a DataBean that wraps one CardInfoBean, and the CardInfoBean with the card's own fields.
 * Only CardInfoBean implements Parcelable, so the card info can be written to and rebuilt from an
 * Android Parcel, while the outer layers cannot. Its writeToParcel and its Parcel constructor must
 * handle the same fields in the same order. CREATOR is the hook the platform calls to rebuild
 * instances from a parcel.
 */
package com.jalvanor.qgy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDetailEntity {

    private String message;
    private DataBean data;
    /**
     * The response code is kept as a String, so callers compare it as text rather than as a
     * number.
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
     * Holds only the card info, and getCardInfo returns null until setCardInfo is called.
     */
    public static class DataBean {
        private CardInfoBean cardInfo;

        public CardInfoBean getCardInfo() {
            return cardInfo;
        }

        public void setCardInfo(CardInfoBean cardInfo) {
            this.cardInfo = cardInfo;
        }

        /**
         * Holds the card's own fields and implements Parcelable, so a single card can be written
         * into a Parcel without its outer response wrappers.
         */
        public static class CardInfoBean implements Parcelable {
            private String cardId;
            private String cardNum;
            private String cardStoreName;
            private String cardLogo;
            /**
             * The count, currency, rate, status and type fields are primitive ints, so an unset
             * value reads as 0 rather than null.
             */
            private int cardTicketCount;
            private String cardUserName;
            private int cardGameCurrency;
            private int exchangeRate;
            private String cardDetailBgImg;
            private int  cardStatus;
            private int cardType;

            public int getCardStatus() {
                return cardStatus;
            }

            public void setCardStatus(int cardStatus) {
                this.cardStatus = cardStatus;
            }


            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            public String getCardNum() {
                return cardNum;
            }

            public void setCardNum(String cardNum) {
                this.cardNum = cardNum;
            }

            public String getCardStoreName() {
                return cardStoreName;
            }

            public void setCardStoreName(String cardStoreName) {
                this.cardStoreName = cardStoreName;
            }

            public String getCardLogo() {
                return cardLogo;
            }

            public void setCardLogo(String cardLogo) {
                this.cardLogo = cardLogo;
            }

            public int getCardTicketCount() {
                return cardTicketCount;
            }

            public void setCardTicketCount(int cardTicketCount) {
                this.cardTicketCount = cardTicketCount;
            }

            public String getCardUserName() {
                return cardUserName;
            }

            public void setCardUserName(String cardUserName) {
                this.cardUserName = cardUserName;
            }

            public int getCardGameCurrency() {
                return cardGameCurrency;
            }

            public void setCardGameCurrency(int cardGameCurrency) {
                this.cardGameCurrency = cardGameCurrency;
            }

            public int getExchangeRate() {
                return exchangeRate;
            }

            public void setExchangeRate(int exchangeRate) {
                this.exchangeRate = exchangeRate;
            }

            public String getCardDetailBgImg() {
                return cardDetailBgImg;
            }

            public void setCardDetailBgImg(String cardDetailBgImg) {
                this.cardDetailBgImg = cardDetailBgImg;
            }

            public int getCardType() {
                return cardType;
            }

            public void setCardType(int cardType) {
                this.cardType = cardType;
            }

            /**
             * Leaves every field at its default value (null strings, zero ints), so an instance
             * can be created empty and then filled through the setters.
             */
            public CardInfoBean() {
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of the parcelled fields holds a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the eleven fields in a fixed order, mixing strings and ints, and the
                // Parcel constructor reads them back one for one in that order. Adding, removing
                // or reordering a write here without the same change there shifts every later read
                // into the wrong field.
                dest.writeString(this.cardId);
                dest.writeString(this.cardNum);
                dest.writeString(this.cardStoreName);
                dest.writeString(this.cardLogo);
                dest.writeInt(this.cardTicketCount);
                dest.writeString(this.cardUserName);
                dest.writeInt(this.cardGameCurrency);
                dest.writeInt(this.exchangeRate);
                dest.writeString(this.cardDetailBgImg);
                dest.writeInt(this.cardStatus);
                dest.writeInt(this.cardType);
            }

            /**
             * Reads the values in exactly the order writeToParcel wrote them. For example, the
             * fifth read is readInt into cardTicketCount because the fifth write was
             * writeInt(cardTicketCount).
             */
            protected CardInfoBean(Parcel in) {
                this.cardId = in.readString();
                this.cardNum = in.readString();
                this.cardStoreName = in.readString();
                this.cardLogo = in.readString();
                this.cardTicketCount = in.readInt();
                this.cardUserName = in.readString();
                this.cardGameCurrency = in.readInt();
                this.exchangeRate = in.readInt();
                this.cardDetailBgImg = in.readString();
                this.cardStatus = in.readInt();
                this.cardType = in.readInt();
            }

            /**
             * This Parcelable.Creator is what the platform uses to rebuild a CardInfoBean from a
             * parcel and to allocate typed arrays of them.
             */
            public static final Creator<CardInfoBean> CREATOR = new Creator<CardInfoBean>() {
                @Override
                public CardInfoBean createFromParcel(Parcel source) {
                    // Delegates to the protected Parcel constructor, which is why that
                    // constructor's read order must match writeToParcel.
                    return new CardInfoBean(source);
                }

                @Override
                public CardInfoBean[] newArray(int size) {
                    // Returns an array of the requested size with every slot null, and the caller
                    // fills the slots.
                    return new CardInfoBean[size];
                }
            };
        }
    }
}
