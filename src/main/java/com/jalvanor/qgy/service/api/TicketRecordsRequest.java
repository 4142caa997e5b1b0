/*
 * Defines the request that CardService.queryTicketRecords queues for "query_ticket_records",
 * parsed as RecordListEntity, with an ApiParams the service sends empty.
 */
package com.jalvanor.qgy.service.api;

import com.jalvanor.qgy.entity.RecordListEntity;
import com.jalvanor.qgy.interfaces.ApiParams;

import java.lang.reflect.Type;
import java.util.Map;

class TicketRecordsRequest extends BaseRequest<RecordListEntity> {
    final CardService service;
    final ApiParams params;

    TicketRecordsRequest(CardService service, int method, String url, Type entityClazz, ResponseListener<RecordListEntity> listener, ApiParams params) {
        super(method, url, entityClazz, listener);
        this.service = service;
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
        // With no fields put, the result is whatever signedParams() builds from an empty
        // ApiParams, computed afresh on each read.
        return params.signedParams();
    }
}
