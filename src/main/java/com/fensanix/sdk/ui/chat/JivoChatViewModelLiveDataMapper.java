/*
 * Single-argument callback that holds a MediatorLiveData and forwards each incoming value, cast to
 * the type its kind expects, to a static JivoChatViewModel handler together with that live data.
 * The handler's return value is returned as is. Eleven branches cover two messages handlers, media
 * file, flag, connection, profile, unsupported, upload, rating, text and a second connection
 * handler.
 */
package com.fensanix.sdk.ui.chat;

import androidx.lifecycle.MediatorLiveData;

import com.fensanix.sdk.model.pojo.file.JivoMediaFile;
import com.fensanix.sdk.model.repository.connection.ConnectionState;
import com.fensanix.sdk.model.repository.profile.ProfileState;
import com.fensanix.sdk.model.repository.rating.RatingState;
import com.fensanix.sdk.model.repository.unsupported.UnsupportedState;
import com.fensanix.sdk.model.repository.upload.UploadFilesState;

import kotlin.jvm.functions.Function1;

public final class JivoChatViewModelLiveDataMapper implements Function1 {

    public final int kind;
    /**
     * Target live data, passed as the first argument to every handler.
     */
    public final MediatorLiveData data;

    public JivoChatViewModelLiveDataMapper(MediatorLiveData data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object object) {
        // Kinds 0 and 1 both take a MessagesState but reach different handlers, and so do kind 4
        // and the default branch with a ConnectionState. A wrong kind number therefore runs the
        // wrong handler even though the cast succeeds.
        switch (kind) {
            case 0:
                return JivoChatViewModel.onMessagesStateChanged(data, (JivoChatViewModel.MessagesState) object);

            case 1:
                return JivoChatViewModel.onMessagesStateUpdated(data, (JivoChatViewModel.MessagesState) object);

            case 2:
                return JivoChatViewModel.onMediaFileChanged(data, (JivoMediaFile) object);

            case 3:
                return JivoChatViewModel.onFlagChanged(data, (Boolean) object);

            case 4:
                return JivoChatViewModel.onConnectionStateChanged(data, (ConnectionState) object);

            case 5:
                return JivoChatViewModel.onProfileStateChanged(data, (ProfileState) object);

            case 6:
                return JivoChatViewModel.onUnsupportedStateChanged(data, (UnsupportedState) object);

            case 7:
                return JivoChatViewModel.onUploadFilesStateChanged(data, (UploadFilesState) object);

            case 8:
                return JivoChatViewModel.onRatingStateChanged(data, (RatingState) object);

            case 9:
                return JivoChatViewModel.onTextChanged(data, (String) object);

            default:
                return JivoChatViewModel.onConnectionStateUpdated(data, (ConnectionState) object);
        }
    }
}
