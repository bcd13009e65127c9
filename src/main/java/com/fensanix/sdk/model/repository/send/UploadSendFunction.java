/*
 * Packs two unrelated callbacks into one Function1 that share four untyped fields. The constructor
 * taking a SocketMessage sets kind 0 and routes a send-message state to the repository along with
 * the tag, message and callback. The constructor taking an UploadResource sets kind 1 and routes
 * an API response to UploadResource along with the live data, tag and extra string.
 */
package com.fensanix.sdk.model.repository.send;

import androidx.lifecycle.LiveData;

import com.fensanix.sdk.model.pojo.socket.SocketMessage;
import com.fensanix.sdk.network.resource.UploadResource;
import com.fensanix.sdk.network.response.ApiResponse;

import kotlin.jvm.functions.Function1;
/** Function that either sends a socket message or handles an upload response, selected by {@code kind}. */
public final class UploadSendFunction implements Function1 {
    public final int kind;
    /**
     * Holds the SocketMessage for kind 0 and the UploadResource for kind 1; source and extra
     * likewise change type with kind. The casts in invoke hold only because each constructor fills
     * these fields to match the kind it sets.
     */
    public final Object payload;
    public final Object source;
    public final String tag;
    public final Object extra;

    public UploadSendFunction(String tag, SocketMessage socketMessage, SendMessageRepositoryImpl repository, Function1 callback) {
        this.kind = 0;
        this.tag = tag;
        this.payload = socketMessage;
        this.source = repository;
        this.extra = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    SendMessageState sendMessageState = (SendMessageState) obj;
                    return SendMessageRepositoryImpl.n(this.tag, (SocketMessage) this.payload, (SendMessageRepositoryImpl) this.source, (Function1) this.extra, sendMessageState);
                }
            default:
                {
                    ApiResponse apiResponse = (ApiResponse) obj;
                    return UploadResource.a((UploadResource) this.payload, (LiveData) this.source, this.tag, (String) this.extra, apiResponse);
                }
        }
    }

    public UploadSendFunction(UploadResource uploadResource, LiveData liveData, String tag, String extra) {
        this.kind = 1;
        this.payload = uploadResource;
        this.source = liveData;
        this.tag = tag;
        this.extra = extra;
    }
}
