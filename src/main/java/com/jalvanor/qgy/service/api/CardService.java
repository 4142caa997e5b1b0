/*
 * Sends card, ticket exchange and card-info calls to endpoints under AppConfig.INTERFACE_URL. Most
 * methods build a fresh ApiParams, wrap it in a request class matched to the reply entity and
 * queue it with NetworkRequests. addCardWithCallback posts the same add_card fields through
 * ApiClient with ExchangeParams and an ApiCallback instead. No state is held between calls.
 */
package com.jalvanor.qgy.service.api;

import android.text.TextUtils;

import com.jalvanor.qgy.config.AppConfig;
import com.jalvanor.qgy.entity.CardDetailEntity;
import com.jalvanor.qgy.entity.CardListEntity;
import com.jalvanor.qgy.entity.CommontResponseEntity;
import com.jalvanor.qgy.entity.QrCodeEntity;
import com.jalvanor.qgy.entity.RecordListEntity;
import com.jalvanor.qgy.http.ApiCallback;
import com.jalvanor.qgy.http.ApiClient;
import com.jalvanor.qgy.http.ExchangeParams;
import com.jalvanor.qgy.interfaces.NetworkRequests;
import com.jalvanor.qgy.interfaces.ApiParams;

/**
 * All card calls except addCardWithCallback go through NetworkRequests with a signed
 * ApiParams and report to a listener.
 */
public class CardService {
    /**
     * 卡列表
     */
    public void queryCardList(BaseRequest.ResponseListener<CardListEntity> listener) {
        // No fields are needed to list cards, but the request still requires an ApiParams to
        // produce its signed form parameters.
        ApiParams p = new ApiParams();
        CardListRequest request = new CardListRequest(this, 1, AppConfig.INTERFACE_URL + "query_card_list", CardListEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 查询单个卡
     */
    public void queryCard(String cardId, BaseRequest.ResponseListener<CardDetailEntity> listener) {
        // The card is chosen by cardId alone; the same key is used by deleteCard and
        // exchangeTicket.
        ApiParams p = new ApiParams();
        p.put("cardId", cardId);
        CardDetailRequest request = new CardDetailRequest(this, 1, AppConfig.INTERFACE_URL + "query_card_one", CardDetailEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 删除卡
     */
    public void deleteCard(String cardId, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        ApiParams p = new ApiParams();
        p.put("cardId", cardId);
        DeleteCardRequest request = new DeleteCardRequest(this, 1, AppConfig.INTERFACE_URL + "delete_card", CommontResponseEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 添加卡
     */
    public void addCard(String type, String cardUserName, String cardNum, String idCardNum, String phoneNum, String code, String cardId, BaseRequest.ResponseListener<CardDetailEntity> listener) {
        // Every field except cardId is put without checks, so null or empty values are passed to
        // ApiParams as they are.
        ApiParams p = new ApiParams();
        p.put("type", type);
        p.put("cardUserName", cardUserName);
        p.put("cardNum", cardNum);
        p.put("idCardNum", idCardNum);
        p.put("phoneNum", phoneNum);
        p.put("code", code);
        // cardId is optional: TextUtils.isEmpty is true for both null and "", and then the key is
        // left out rather than sent blank; a value such as "42" is sent as cardId=42.
        if (!TextUtils.isEmpty(cardId)) {
            p.put("cardId", cardId);
        }
        AddCardRequest request = new AddCardRequest(this, 1, AppConfig.INTERFACE_URL + "add_card", CardDetailEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * Sends the same add_card fields under the same optional-cardId rule as addCard, but the reply
     * reaches an ApiCallback rather than a BaseRequest listener.
     */
    public void addCardWithCallback(String type, String cardUserName, String cardNum, String idCardNum, String phoneNum, String code, String cardId, ApiCallback callback) {
        String url = AppConfig.INTERFACE_URL + "add_card";
        // ExchangeParams here plays the role that ApiParams plays elsewhere; the two are filled
        // the same way but handed to different senders.
        ExchangeParams params = new ExchangeParams();
        params.put("type", type);
        params.put("cardUserName", cardUserName);
        params.put("cardNum", cardNum);
        params.put("idCardNum", idCardNum);
        params.put("phoneNum", phoneNum);
        params.put("code", code);
        if (!TextUtils.isEmpty(cardId)) {
            params.put("cardId", cardId);
        }
        // The URL and the filled params go straight to ApiClient.postWithCommonParams; nothing is
        // queued through NetworkRequests on this path.
        ApiClient.postWithCommonParams(url, params, callback);
    }

    /**
     * 兑换券兑换
     */
    public void exchangeTicket(String cardId, String cardTicketCount, BaseRequest.ResponseListener<CommontResponseEntity> listener) {
        // cardTicketCount is passed as a String, and no numeric check is made here, so the server
        // receives exactly the text the caller supplied.
        ApiParams p = new ApiParams();
        p.put("cardId", cardId);
        p.put("cardTicketCount", cardTicketCount);
        ExchangeTicketRequest request = new ExchangeTicketRequest(this, 1, AppConfig.INTERFACE_URL + "exchange_ticket", CommontResponseEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }

    /**
     * 兑换券兑换记录
     */
    public void queryTicketRecords(BaseRequest.ResponseListener<RecordListEntity> listener) {
        // Listing records needs no fields; the empty ApiParams still lets the request build its
        // signed parameters.
        ApiParams p = new ApiParams();
        TicketRecordsRequest ticketRecordsRequest = new TicketRecordsRequest(this, 1, AppConfig.INTERFACE_URL + "query_ticket_records", RecordListEntity.class, listener, p);
        NetworkRequests.addRequest(ticketRecordsRequest);
    }

    public void queryUserCardInfo(String uuid, BaseRequest.ResponseListener<QrCodeEntity> listener) {
        ApiParams p = new ApiParams();
        // The uuid argument is sent under the key "token", not "uuid", unlike the uuid fields in
        // DynamicService.
        p.put("token", uuid);
        UserCardInfoRequest request = new UserCardInfoRequest(this, 1, AppConfig.INTERFACE_URL + "user_card_info", QrCodeEntity.class, listener, p);
        NetworkRequests.addRequest(request);
    }
}
