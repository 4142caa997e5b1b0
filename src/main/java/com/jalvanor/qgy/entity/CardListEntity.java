/*
 * Carries a list of cards under data.cardList, with code and message from BaseEntity. Each card
 * has an id, a number, a store name, a logo and a list cell background colour, all as strings.
 */
package com.jalvanor.qgy.entity;

import java.util.List;

/**
 * Reply of query_card_list.
 */
public class CardListEntity extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CardListBean> cardList;

        public List<CardListBean> getCardList() {
            return cardList;
        }

        public static class CardListBean {
            private String cardId;
            private String cardNum;
            private String cardStoreName;
            private String cardLogo;
            /**
             * The cell background colour arrives as a string and is not parsed here, so a caller
             * that converts it must handle a missing or malformed value.
             */
            private String cardListCellBgColor;

            public String getCardId() {
                return cardId;
            }

            public String getCardNum() {
                return cardNum;
            }

            public String getCardStoreName() {
                return cardStoreName;
            }

            public String getCardLogo() {
                return cardLogo;
            }

            public String getCardListCellBgColor() {
                return cardListCellBgColor;
            }
        }
    }
}
