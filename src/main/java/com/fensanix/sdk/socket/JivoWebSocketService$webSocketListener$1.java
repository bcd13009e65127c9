/*
 * Forwards the events of the service's WebSocket to that service. State changes are posted to the
 * service's main-thread handler. Open, close, text and connect-error events call the service
 * directly on the socket library's thread. A connect error is reported as a close with code 0 and
 * the exception's message.
 */
package com.fensanix.sdk.socket;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.neovisionaries.ws.client.WebSocketState;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import jivo.sdk.SdkDeferredAction;

/** The socket service's socket listener: frames and state changes go back to the service. */
public final class JivoWebSocketService$webSocketListener$1 extends WebSocketAdapter {
    private final JivoWebSocketService service;

    public JivoWebSocketService$webSocketListener$1(JivoWebSocketService service) {
        this.service = service;
    }

    @Override
    public void onStateChanged(WebSocket websocket, WebSocketState newState) {
        // Posting keeps state changes in order on the main thread, where the service reads chat
        // state and schedules reconnects.
        SdkDeferredAction change = new SdkDeferredAction(2, newState, service);
        service.post(change::invoke);
    }

    @Override
    public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
        service.onSocketOpen(websocket);
    }

    @Override
    public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
        // Uses the frame from whichever side closed. With no frame, the code is 0 and the reason
        // is empty.
        WebSocketFrame frame = closedByServer ? serverCloseFrame : clientCloseFrame;
        service.onSocketClosed(frame != null ? frame.getCloseCode() : 0, frame != null && frame.getCloseReason() != null ? frame.getCloseReason() : "");
    }

    @Override
    public void onTextMessage(WebSocket websocket, String text) {
        service.onSocketText(text);
    }

    @Override
    public void onConnectError(WebSocket websocket, WebSocketException exception) {
        // String.valueOf turns a null message into the text "null".
        service.onSocketClosed(0, String.valueOf(exception.getMessage()));
    }

    /** Moves the service to the state of its socket (main thread). */
    public static Object b(WebSocketState state, JivoWebSocketService service) {
        service.onSocketStateChanged(state);
        return Unit.INSTANCE;
    }
}
