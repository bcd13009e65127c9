/*
 * Runs the chat socket as a sticky Android service. onCreate fills the fields through the SDK's
 * inject call and enters the factory's initial state. onStartCommand connects unless a socket
 * exists that is not closed. The listener reports back, and onSocketStateChanged picks the next
 * ServiceState, then either schedules a reconnect on the main-thread handler or stops the service.
 * The transmitter is given the socket when it opens and loses it when it closes. Each state goes
 * through changeState, which stores it and tells the factory.
 */
package com.fensanix.sdk.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.fensanix.sdk.Jivo;
import com.fensanix.sdk.logger.LogMessage;
import com.fensanix.sdk.logger.Logger;
import com.fensanix.sdk.model.SdkContext;
import com.fensanix.sdk.model.repository.chat.ChatStateRepository;
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository;
import com.fensanix.sdk.socket.handler.SocketMessageHandler;
import com.fensanix.sdk.socket.states.ServiceState;
import com.fensanix.sdk.socket.states.ServiceStateFactory;
import com.fensanix.sdk.socket.transmitter.DefaultTransmitter;
import com.fensanix.sdk.socket.transmitter.Transmitter;
import com.fensanix.sdk.support.usecase.DeleteClientUseCase;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketState;

import javax.inject.Provider;

/**
 * Keeps the chat socket open while it runs: its members come from the SDK's graph on create, and
 * its listener moves it between the states that its {@link ServiceStateFactory} makes.
 */
public class JivoWebSocketService extends Service {
    /**
     * Ten seconds for a connection before the attempt fails.
     */
    private static final int CONNECT_TIMEOUT_MS = 10_000;

    /**
     * Package-visible fields, set by injection in onCreate; they are null before that.
     */
    Provider<String> socketEndpointProvider;
    SocketMessageHandler socketMessageHandler;
    ServiceStateFactory serviceStateFactory;
    Logger messageLogger;
    Transmitter messageTransmitter;
    SdkContext sdkContext;
    ContactFormRepository contactFormRepository;
    ChatStateRepository chatStateRepository;
    DeleteClientUseCase deleteClientUseCase;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final JivoWebSocketService$webSocketListener$1 webSocketListener = new JivoWebSocketService$webSocketListener$1(this);
    /**
     * One Runnable instance, so removeCallbacks can cancel a pending reconnect.
     */
    private final Runnable reconnect = this::connect;
    private ServiceState state;
    private WebSocket socket;
    /**
     * Set by stop and cleared by each start command. While it is set, onSocketStateChanged asks
     * the factory for a state without reconnection.
     */
    private boolean stopped;

    @Override
    public void onCreate() {
        super.onCreate();
        Jivo.inject(this);
        // Injection must come first, because the factory is one of the injected fields.
        changeState(serviceStateFactory.initial());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command after stop allows reconnection again.
        stopped = false;
        // Avoids a second socket while one is connecting or open; a CONNECTING or OPEN socket
        // skips connect.
        if (socket == null || socket.getState() == WebSocketState.CLOSED) {
            connect();
        }
        // START_STICKY has the system recreate the service after it is killed and call
        // onStartCommand again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    public ServiceState getState() {
        return state;
    }

    /** Opens a new socket to the endpoint the provider gives now. */
    void connect() {
        // Drops any pending reconnect, so a direct connect is not followed by a second one.
        handler.removeCallbacks(reconnect);
        // Read on each attempt, so a changed endpoint is used on the next reconnect.
        String endpoint = socketEndpointProvider.get();
        messageLogger.log(new LogMessage.Connecting(endpoint));
        try {
            // Creation fails here for a malformed endpoint; the connect itself then runs on a
            // library thread.
            socket = new WebSocketFactory().setConnectionTimeout(CONNECT_TIMEOUT_MS).createSocket(endpoint);
            socket.addListener(webSocketListener);
            socket.connectAsynchronously();
        } catch (Exception e) {
            messageLogger.log(new LogMessage.Error("cannot connect to " + endpoint + ": " + e.getMessage()));
            // A socket that cannot be created is handled like a closed one, so the usual
            // reconnect-or-stop decision follows.
            onSocketStateChanged(WebSocketState.CLOSED);
        }
    }

    /** Closes the socket for good: no reconnection follows. */
    void stop() {
        stopped = true;
        // Cancels a scheduled reconnect before closing, so nothing reopens the socket after stop.
        handler.removeCallbacks(reconnect);
        if (socket != null) {
            socket.disconnect();
        }
        // Enters the stopped state directly. The CLOSED state that the disconnect causes later
        // reaches onSocketStateChanged with stopped already set.
        changeState(serviceStateFactory.stopped());
    }

    void onSocketOpen(WebSocket webSocket) {
        // Only a DefaultTransmitter is given the socket; other transmitters are left alone.
        if (messageTransmitter instanceof DefaultTransmitter) {
            ((DefaultTransmitter) messageTransmitter).setSocket(webSocket);
        }
        messageLogger.log(new LogMessage.Connected(socketEndpointProvider.get()));
        // Contact info is sent again on every connection, reconnections included.
        contactFormRepository.resendContactInfo();
    }

    void onSocketClosed(int code, String reason) {
        if (messageTransmitter instanceof DefaultTransmitter) {
            ((DefaultTransmitter) messageTransmitter).setSocket(null);
        }
        messageLogger.log(new LogMessage.Disconnected(code, reason));
    }

    void onSocketText(String text) {
        messageLogger.log(new LogMessage.Received(text));
        // A client-deleted message also runs the use case that deletes the local client.
        com.fensanix.sdk.model.pojo.socket.SocketMessage message = socketMessageHandler.handle(text);
        if (message != null && com.fensanix.sdk.model.pojo.socket.SocketMessage.TYPE_CLIENT_DELETED.equals(message.getType())) {
            deleteClientUseCase.execute();
        }
    }

    /**
     * A closed socket reconnects while the chat is on view and the service was not stopped;
     * otherwise the service stops.
     */
    void onSocketStateChanged(WebSocketState socketState) {
        // Reconnection needs both a running service and a visible chat. For example, a CLOSED
        // socket while the chat is hidden gives a state without reconnection.
        boolean reconnecting = !stopped && chatStateRepository.getState().getVisible();
        ServiceState next = serviceStateFactory.create(socketState, reconnecting);
        changeState(next);
        if (next instanceof ServiceState.Disconnected) {
            // The delay comes from the state; a getReconnectIn of 3000 reconnects after three
            // seconds.
            handler.postDelayed(reconnect, ((ServiceState.Disconnected) next).getReconnectIn());
        } else if (next == ServiceState.Stopped.INSTANCE) {
            // Compared by identity with the single Stopped instance.
            stopSelf();
        }
    }

    private void changeState(ServiceState next) {
        state = next;
        // The field is set before the factory is told, so getState already returns the new state
        // during enter.
        serviceStateFactory.enter(next);
    }

    void post(Runnable task) {
        handler.post(task);
    }
}
