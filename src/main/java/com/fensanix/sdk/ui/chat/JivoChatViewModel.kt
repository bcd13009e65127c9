/*
 * Holds the chat screen's live state: one MediatorLiveData merges many repository streams into a
 * MessagesState, and the chat list, emptiness, latest time and read marks are derived from it.
 * Companion functions each copy one repository's state into that MessagesState or into a send or
 * attach permission state, and others map those states to the list and to boolean flags. Client
 * actions (editing text, attaching a file, sending) go through the upload, send and pending
 * repositories. A Handler on the main looper defers the typing notice and the pending-message
 * check. Two forever observers registered in init are removed in onCleared, along with every
 * posted callback.
 */
package com.fensanix.sdk.ui.chat

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.OpenableColumns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.sdk.logger.LogMessage
import com.fensanix.sdk.logger.LogsRepository
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.file.JivoMediaFile
import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.agent.AgentState
import com.fensanix.sdk.model.repository.chat.ChatState
import com.fensanix.sdk.model.repository.chat.ChatStateRepository
import com.fensanix.sdk.model.repository.connection.ConnectionState
import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormState
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.history.HistoryState
import com.fensanix.sdk.model.repository.pagination.PaginationRepository
import com.fensanix.sdk.model.repository.pending.PendingRepository
import com.fensanix.sdk.model.repository.pending.PendingState
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.profile.ProfileState
import com.fensanix.sdk.model.repository.rating.RatingRepository
import com.fensanix.sdk.model.repository.rating.RatingState
import com.fensanix.sdk.model.repository.send.SendMessageRepository
import com.fensanix.sdk.model.repository.send.SendMessageState
import com.fensanix.sdk.model.repository.typing.TypingRepository
import com.fensanix.sdk.model.repository.typing.TypingState
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository
import com.fensanix.sdk.model.repository.unsupported.UnsupportedState
import com.fensanix.sdk.model.repository.upload.UploadFilesState
import com.fensanix.sdk.model.repository.upload.UploadRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.fensanix.sdk.support.vm.CountDownLiveData
import com.fensanix.sdk.ui.chat.items.AgentMessageEntry
import com.fensanix.sdk.ui.chat.items.ChatEntry
import com.fensanix.sdk.ui.chat.items.ClientMessageEntry
import com.fensanix.sdk.ui.chat.items.ContactFormEntry
import com.fensanix.sdk.ui.chat.items.EventEntry
import com.fensanix.sdk.ui.chat.items.RatingEntry
import com.fensanix.sdk.ui.chat.items.TypingEntry
import com.fensanix.sdk.ui.chat.items.UnsupportedEntry
import java.util.UUID

/**
 * The chat screen's state: the list of messages and forms built from the repositories, what the
 * client writes and attaches, and whether it can go.
 */
class JivoChatViewModel(
    private val agentRepository: AgentRepository,
    private val profileRepository: ProfileRepository,
    private val connectionStateRepository: ConnectionStateRepository,
    private val chatStateRepository: ChatStateRepository,
    private val historyRepository: HistoryRepository,
    private val paginationRepository: PaginationRepository,
    private val sendMessageRepository: SendMessageRepository,
    private val typingRepository: TypingRepository,
    private val transmitter: Transmitter,
    private val logsRepository: LogsRepository,
    private val uploadRepository: UploadRepository,
    private val storage: SharedStorage,
    private val sdkContext: SdkContext,
    private val pendingRepository: PendingRepository,
    private val contactFormRepository: ContactFormRepository,
    private val unsupportedRepository: UnsupportedRepository,
    private val ratingRepository: RatingRepository
) : ViewModel() {
    /**
     * Runnables posted here run on the main thread, where LiveData values may be set directly;
     * onCleared drops all of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * setText reposts it on every change, so it runs only after the text has stayed unchanged for
     * TYPING_DELAY.
     */
    private val typingAction = JivoChatViewModelRunnable(this, 0)
    /**
     * Posted when the connection becomes Connected.
     */
    private val pendingCheck = JivoChatViewModelRunnable(this, 1)
    /**
     * Last typing state received; withTyping reads it, so it must be stored before items is
     * recomputed.
     */
    private var typing = TypingState()

    /** What the client is writing. */
    val text = MutableLiveData("")

    /** The file the client picked to send; with its url once uploaded. */
    val mediaFile = MutableLiveData<JivoMediaFile?>(null)

    /**
     * Files the upload repository tracks; elsewhere in this class a file with a null url counts as
     * still uploading.
     */
    val mediaFiles: LiveData<List<JivoMediaFile>> = uploadRepository.observableState.map { it.files.values.toList() }

    /**
     * Single merged state behind the chat list; each addSource below feeds it one stream, and its
     * value stays null until the first source emits.
     */
    val messagesState: LiveData<MessagesState> = MediatorLiveData<MessagesState>().apply {
        addSource(pendingRepository.observableState, feed(JivoChatViewModelMediatorFunction(this, this@JivoChatViewModel, 0)))
        addSource(contactFormRepository.observableState, feed(JivoChatViewModelMediatorFunction(this, this@JivoChatViewModel, 1)))
        addSource(historyRepository.observableState, feed(JivoChatViewModelMediatorFunction(this, this@JivoChatViewModel, 2)))
        addSource(agentRepository.observableState, feed(JivoChatViewModelMediatorFunction(this@JivoChatViewModel, this)))
        addSource(sendMessageRepository.observableState, feed(JivoChatViewModelMediatorFunction(this, this@JivoChatViewModel, 4)))
        // The log stream is a source too, because MessagesState carries socket-closing events.
        addSource(logsRepository.observableLogs, feed(JivoChatViewModelMediatorFunction(this, this@JivoChatViewModel, 5)))
        addSource(unsupportedRepository.observableState, feed(JivoChatViewModelLiveDataMapper(this, 6)))
        addSource(ratingRepository.observableState, feed(JivoChatViewModelLiveDataMapper(this, 8)))
    }

    /**
     * Recomputed on every MessagesState; the unchecked cast means the mapper must take a
     * MessagesState and return a list of ChatEntry.
     */
    @Suppress("UNCHECKED_CAST")
    val entries: LiveData<List<ChatEntry>> =
        messagesState.map(JivoChatViewModelStateMapper(1) as (MessagesState) -> List<ChatEntry>)

    /** The entries, and the agents typing last. */
    val items: LiveData<List<ChatEntry>> = MediatorLiveData<List<ChatEntry>>().apply {
        // A new entries list gets the typing entry appended from the last stored typing state.
        addSource(entries) { value = withTyping(it) }
        // Typing changes are the second source, so the typing entry updates without the entries
        // being rebuilt.
        addSource(typingRepository.observableState, feed(JivoChatViewModelMessagesMapper(this@JivoChatViewModel, 1)))
    }

    /**
     * Derived from messagesState, so it emits nothing until messagesState has a value.
     */
    val isEmpty: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(messagesState, feed(JivoChatViewModelLiveDataMapper(this, 0)))
    }

    /** The time of the latest message, shown or being sent. */
    val lastMessageTime: LiveData<Long> = MediatorLiveData<Long>().apply {
        addSource(messagesState, feed(JivoChatViewModelLiveDataMapper(this, 1)))
    }

    /**
     * Starts from an empty CanSendState, so the text and file sources each replace one field of a
     * non-null value.
     */
    private val canSendState = MediatorLiveData(CanSendState()).apply {
        addSource(mediaFile, feed(JivoChatViewModelLiveDataMapper(this, 2)))
        addSource(text, feed(JivoChatViewModelLiveDataMapper(this, 9)))
    }

    /**
     * sendMessage applies the same rule again to the current text and file instead of reading this
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    val canSend: LiveData<Boolean> = canSendState.map(JivoChatViewModelStateMapper(0) as (CanSendState) -> Boolean)

    /**
     * Passes the repository's connection state through; connectionObserver watches this mediator
     * from init.
     */
    val connectionState: LiveData<ConnectionState> = MediatorLiveData<ConnectionState>().apply {
        addSource(connectionStateRepository.observableState, feed(JivoChatViewModelLiveDataMapper(this, 4)))
    }

    /**
     * Combines connection, client id and upload progress; attachFile builds the same state from
     * the repositories' current values instead of reading this one.
     */
    private val canAttachState = MediatorLiveData(CanAttachState()).apply {
        addSource(connectionStateRepository.observableState, feed(JivoChatViewModelLiveDataMapper(this, 10)))
        addSource(profileRepository.observableState, feed(JivoChatViewModelLiveDataMapper(this, 5)))
        addSource(uploadRepository.observableState, feed(JivoChatViewModelLiveDataMapper(this, 7)))
    }

    @Suppress("UNCHECKED_CAST")
    val canAttach: LiveData<Boolean> = canAttachState.map(JivoChatViewModelStateMapper(2) as (CanAttachState) -> Boolean)

    /**
     * An upload error becomes UploadFailed, otherwise None; attachFile sets NotConnected directly,
     * and the next canAttachState change replaces it.
     */
    val errorAttachState = MediatorLiveData<ErrorAttachState>().apply {
        addSource(canAttachState) { value = it.error?.let(ErrorAttachState::UploadFailed) ?: ErrorAttachState.None }
    }

    /** Whether the server blocked the client. */
    @Suppress("UNCHECKED_CAST")
    val blocked: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // The chat state is reduced to its blocked flag before it reaches the mediator.
        addSource(chatStateRepository.observableChatState.map(JivoChatViewModelStateMapper(5) as (ChatState) -> Boolean),
            feed(JivoChatViewModelLiveDataMapper(this, 3)))
    }

    /** False while the widget's config says it has no licence: the chat then takes no input. */
    @Suppress("UNCHECKED_CAST")
    val licensed: LiveData<Boolean> = storage.observableUnlicensed.map(JivoChatViewModelStateMapper(3) as (Boolean) -> Boolean)

    /**
     * True while the agent state reports online agents.
     */
    @Suppress("UNCHECKED_CAST")
    val agentsOnline: LiveData<Boolean> = agentRepository.observableState.map(JivoChatViewModelStateMapper(4) as (AgentState) -> Boolean)

    /**
     * True while a page of older history is loading.
     */
    val loadingHistory: LiveData<Boolean> = paginationRepository.observableState.map { it.loading }

    /** Seconds until the socket tries again, while it is disconnected. */
    val reconnectCountDown = CountDownLiveData()

    /**
     * Registered with observeForever in init, which keeps messagesState active, and with it its
     * sources, even when no screen observes it.
     */
    private val messagesObserver = Observer<MessagesState> { JivoChatViewModelMessagesMapper(this, 0).invoke(it) }
    /**
     * Posting instead of running directly delays the check until the current main-thread work has
     * finished.
     */
    private val connectionObserver = Observer<ConnectionState> { if (it == ConnectionState.Connected) handler.post(pendingCheck) }

    /**
     * Forever observers have no lifecycle, so onCleared must remove both or they outlive the
     * model.
     */
    init {
        messagesState.observeForever(messagesObserver)
        connectionState.observeForever(connectionObserver)
    }

    fun setText(value: String) {
        // An equal value returns early, so setting the same text neither emits nor reschedules the
        // typing action.
        if (text.value == value) return
        text.value = value
        // Remove-then-repost debounces: 'a', 'ab', 'abc' typed within 500 ms leave one
        // typingAction, due 500 ms after the last change.
        handler.removeCallbacks(typingAction)
        handler.postDelayed(typingAction, TYPING_DELAY)
    }

    /** The chat screen is on view (the history then counts as read) or left. */
    fun setVisible(visible: Boolean) {
        chatStateRepository.setVisible(visible)
        // Becoming visible marks the newest history message as read at once, using the merged
        // state if one exists.
        if (visible) messagesState.value?.let { markRead(it) }
    }

    /** Uploads the file at [uri] to send it; refused while no file can be attached. */
    fun attachFile(uri: Uri, fallbackType: String): Boolean {
        // Reads the repositories' current values, so the check works even while canAttach has no
        // observer; every refusal, including an upload in progress or a missing client id, is
        // reported as NotConnected.
        if (mapCanAttachState(currentCanAttachState()) != true) {
            errorAttachState.value = ErrorAttachState.NotConnected
            return false
        }
        val resolver = sdkContext.appContext.contentResolver
        // The display name comes from the content resolver; a throwing query, an empty cursor or a
        // null name falls back to the uri's last path segment, then to 'file'.
        val name = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
        }.getOrNull() ?: uri.lastPathSegment ?: "file"
        // MIME type from the resolver, otherwise the caller's fallbackType.
        val file = JivoMediaFile(uri, name, resolver.getType(uri) ?: fallbackType)
        // Selecting the file first keeps canSend false until a url arrives for it.
        mediaFile.value = file
        // The callback replaces the selection only if the same uri is still selected, so a file
        // removed or replaced during upload is not brought back; postValue lets it run on any
        // thread.
        uploadRepository.upload(file) { uploaded -> if (mediaFile.value?.uri == uri) mediaFile.postValue(uploaded) }
        return true
    }

    fun removeFile() {
        // With nothing selected there is nothing to remove.
        val file = mediaFile.value ?: return
        mediaFile.value = null
        // Upload entries are removed by the uri's string form.
        uploadRepository.remove(file.uri.toString())
    }

    /**
     * Sends the uploaded file, or else the text; while the socket is not up the message waits as
     * the pending one. False when there is nothing to send.
     */
    fun sendMessage(): Boolean {
        val file = mediaFile.value
        // Built from current values and checked by the same rule as canSend: a picked file needs
        // its url, and text alone must not be blank.
        val state = CanSendState(text.value.orEmpty(), file)
        if (mapCanSendState(state) != true) return false
        // The file's url if a file is picked, else the trimmed text, so ' hi ' is sent as 'hi'.
        val body = file?.url ?: state.text.trim()
        // Each message gets a fresh random id; mapMessagesState drops a sending entry once the
        // same id appears in history.
        val message = ClientMessage(UUID.randomUUID().toString(), body, System.currentTimeMillis())
        // When Connected, the message goes out now through the send repository; otherwise it is
        // stored as the pending message.
        if (connectionStateRepository.state == ConnectionState.Connected) {
            sendMessageRepository.sendMessage(message, transmitter::sendMessage)
        } else {
            pendingRepository.setPendingMessage(message)
        }
        // Clears the file, which also drops it from the upload repository, or clears the text;
        // text typed next to a file stays. setText also reschedules the typing action.
        if (file != null) removeFile() else setText("")
        return true
    }

    /**
     * Same fields as canAttachState; uploading is true while any tracked file still has no url.
     */
    private fun currentCanAttachState() = CanAttachState(
        connectionStateRepository.state, profileRepository.state.id, uploadRepository.state.files.values.any { it.url == null }
    )

    private fun markRead(state: MessagesState) {
        // Newest history message that has an id; if there is none, nothing is marked.
        val last = state.history.messages.lastOrNull { it.id != null } ?: return
        // Marks only when that id differs from the last read one, so repeated states don't send
        // the same read mark again.
        if (last.id != state.history.lastReadMsgId) historyRepository.markAsRead(last.id!!)
    }

    private fun withTyping(entries: List<ChatEntry>?): List<ChatEntry> {
        // A null entries value, before the first MessagesState, yields an empty list or the typing
        // entry alone.
        val list = entries.orEmpty()
        if (!typing.isAgentTyping) return list
        // Agent ids the agent repository doesn't know still show, as a bare Agent built from the
        // id.
        val agents = typing.agents.keys.map { agentRepository.getAgent(it) ?: Agent(it) }
        // The typing entry always comes last, timestamped with the largest value in the typing
        // map: values 100 and 250 give 250.
        return list + TypingEntry(TYPING_ID, typing.agents.values.max(), agents)
    }

    override fun onCleared() {
        // Undoes init's forever observers, drops every posted runnable so none runs after the
        // model is gone, and stops the countdown.
        messagesState.removeObserver(messagesObserver)
        connectionState.removeObserver(connectionObserver)
        handler.removeCallbacksAndMessages(null)
        reconnectCountDown.stop()
    }

    /** Everything the chat's list is built from. */
    data class MessagesState(
        val history: HistoryState = HistoryState(),
        val sending: List<ClientMessage> = emptyList(),
        val agents: AgentState = AgentState(),
        val pending: ClientMessage? = null,
        val contactForm: ContactFormState = ContactFormState(),
        val events: List<LogMessage.Disconnected> = emptyList(),
        val unsupported: List<SocketMessage> = emptyList(),
        val rating: RatingState = RatingState(),
        val clientId: String = ""
    )

    /** What the client wrote and the file it picked. */
    data class CanSendState(val text: String = "", val file: JivoMediaFile? = null)

    /** Where the socket stands, who the client is, and whether a file is still uploading. */
    data class CanAttachState(
        val connection: ConnectionState = ConnectionState.Initial,
        val clientId: String = "",
        val uploading: Boolean = false,
        val error: String? = null
    )

    companion object {
        /**
         * Quiet time in milliseconds after the last text change before typingAction runs.
         */
        private const val TYPING_DELAY = 500L
        /**
         * Fixed id of the single typing entry.
         */
        private const val TYPING_ID = "typing"
        /**
         * Status of the entry for the message waiting for a connection.
         */
        const val STATUS_PENDING = "pending"

        /**
         * Adapts any function object to an Observer through an unchecked cast; if its parameter
         * type doesn't match the source's values, the call throws ClassCastException when a value
         * arrives.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <S> feed(function: Function1<*, *>): Observer<S> = Observer { (function as (S) -> Any?)(it) }

        /**
         * Sets a mediator's value through an unchecked cast and returns Unit, so callbacks can be
         * typed as returning Any.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> set(liveData: MediatorLiveData<*>, value: T): Any {
            (liveData as MediatorLiveData<T>).value = value
            return Unit
        }

        /**
         * The current merged state, or a new default carrying the profile id when the mediator has
         * no value yet; without a model that id is empty.
         */
        private fun messages(liveData: MediatorLiveData<*>, model: JivoChatViewModel? = null): MessagesState =
            liveData.value as MessagesState? ?: MessagesState(clientId = model?.profileRepository?.state?.id.orEmpty())

        /**
         * Applies one change, then always overwrites clientId with the profile's current id, so
         * each update picks up a changed profile.
         */
        private fun updateMessages(liveData: MediatorLiveData<*>, model: JivoChatViewModel, change: (MessagesState) -> MessagesState): Any =
            set(liveData, change(messages(liveData, model)).copy(clientId = model.profileRepository.state.id))

        /**
         * Copies only the pending message; a null message removes it from the list.
         */
        @JvmStatic
        fun onPendingStateChanged(liveData: MediatorLiveData<*>, model: JivoChatViewModel, state: PendingState): Any =
            updateMessages(liveData, model) { it.copy(pending = state.message) }

        @JvmStatic
        fun onContactFormStateChanged(liveData: MediatorLiveData<*>, model: JivoChatViewModel, state: ContactFormState): Any =
            updateMessages(liveData, model) { it.copy(contactForm = state) }

        @JvmStatic
        fun onHistoryStateChanged(liveData: MediatorLiveData<*>, model: JivoChatViewModel, state: HistoryState): Any =
            updateMessages(liveData, model) { it.copy(history = state) }

        @JvmStatic
        fun onAgentStateChanged(model: JivoChatViewModel, liveData: MediatorLiveData<*>, state: AgentState): Any =
            updateMessages(liveData, model) { it.copy(agents = state) }

        @JvmStatic
        fun onSendMessageStateChanged(liveData: MediatorLiveData<*>, model: JivoChatViewModel, state: SendMessageState): Any =
            updateMessages(liveData, model) { it.copy(sending = state.messages) }

        /** The log's socket closings show in the chat as events. */
        @JvmStatic
        fun onItemsChanged(liveData: MediatorLiveData<*>, model: JivoChatViewModel, logs: List<*>): Any =
            updateMessages(liveData, model) { it.copy(events = logs.filterIsInstance<LogMessage.Disconnected>()) }

        /**
         * Replaces the unsupported list without refreshing clientId.
         */
        @JvmStatic
        fun onUnsupportedStateChanged(liveData: MediatorLiveData<*>, state: UnsupportedState): Any =
            set(liveData, messages(liveData).copy(unsupported = state.messages))

        /**
         * Replaces the rating state without refreshing clientId.
         */
        @JvmStatic
        fun onRatingStateChanged(liveData: MediatorLiveData<*>, state: RatingState): Any =
            set(liveData, messages(liveData).copy(rating = state))

        /** New messages are read while the chat is on view; a pending message goes once it can. */
        @JvmStatic
        fun onMessagesStateReceived(model: JivoChatViewModel, state: MessagesState): Any {
            // Only a visible chat marks messages read; while hidden the read id is left alone.
            if (model.chatStateRepository.state.visible) model.markRead(state)
            if (state.pending != null) model.handler.post(model.pendingCheck)
            return Unit
        }

        @JvmStatic
        fun onTypingStateChanged(model: JivoChatViewModel, state: TypingState): Any {
            // Stored first because withTyping reads it.
            model.typing = state
            // Rebuilds items from the current entries value plus the new typing state.
            return set(model.items as MediatorLiveData<*>, model.withTyping(model.entries.value))
        }

        /**
         * True only with no history messages, nothing sending and no pending message; events,
         * unsupported messages and forms don't count.
         */
        @JvmStatic
        fun onMessagesStateChanged(liveData: MediatorLiveData<*>, state: MessagesState): Any =
            set(liveData, state.history.messages.isEmpty() && state.sending.isEmpty() && state.pending == null)

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun onMessagesStateUpdated(liveData: MediatorLiveData<*>, state: MessagesState): Any {
            // History messages without createdTs are skipped; sending messages always add their
            // timestamp.
            val times = state.history.messages.mapNotNull { it.createdTs } + state.sending.map { it.timestamp }
            // The fold starts at 0, so with no times the result is 0.
            return set(liveData, times.fold(0L, JivoChatViewModelLongCombiner() as (Long, Long) -> Long))
        }

        /**
         * Replaces only the file and keeps the text; a null file clears it.
         */
        @JvmStatic
        fun onMediaFileChanged(liveData: MediatorLiveData<*>, file: JivoMediaFile?): Any =
            set(liveData, (liveData.value as CanSendState? ?: CanSendState()).copy(file = file))

        /**
         * Replaces only the text and keeps the file; null text counts as empty.
         */
        @JvmStatic
        fun onTextChanged(liveData: MediatorLiveData<*>, text: String?): Any =
            set(liveData, (liveData.value as CanSendState? ?: CanSendState()).copy(text = text.orEmpty()))

        /**
         * Sets the value only when the flag differs, so an equal value is not emitted again.
         */
        @JvmStatic
        fun onFlagChanged(liveData: MediatorLiveData<*>, flag: Boolean): Any =
            if (liveData.value != flag) set(liveData, flag) else Unit

        @JvmStatic
        fun onConnectionStateChanged(liveData: MediatorLiveData<*>, state: ConnectionState): Any = set(liveData, state)

        /**
         * Replaces only the connection and keeps the other attach fields.
         */
        @JvmStatic
        fun onConnectionStateUpdated(liveData: MediatorLiveData<*>, state: ConnectionState): Any =
            set(liveData, (liveData.value as CanAttachState? ?: CanAttachState()).copy(connection = state))

        @JvmStatic
        fun onProfileStateChanged(liveData: MediatorLiveData<*>, state: ProfileState): Any =
            set(liveData, (liveData.value as CanAttachState? ?: CanAttachState()).copy(clientId = state.id))

        /**
         * uploading is true while any file has no url; the repository's error, null included,
         * replaces the stored one.
         */
        @JvmStatic
        fun onUploadFilesStateChanged(liveData: MediatorLiveData<*>, state: UploadFilesState): Any =
            set(liveData, (liveData.value as CanAttachState? ?: CanAttachState())
                .copy(uploading = state.files.values.any { it.url == null }, error = state.error))

        /**
         * The larger of the two: 5 and 9 give 9.
         */
        @JvmStatic
        fun combineLongs(first: Long, second: Long): Any = maxOf(first, second)

        /** Text, or a file that finished uploading. */
        @JvmStatic
        fun mapCanSendState(state: CanSendState): Any =
            if (state.file != null) state.file.url != null else state.text.isNotBlank()

        /**
         * Attaching needs all three: Connected, a non-empty client id and no upload still running.
         */
        @JvmStatic
        fun mapCanAttachState(state: CanAttachState): Any =
            state.connection == ConnectionState.Connected && state.clientId.isNotEmpty() && !state.uploading

        /**
         * Inverts the unlicensed flag, so unlicensed true gives false.
         */
        @JvmStatic
        fun mapFlag(unlicensed: Boolean): Any = !unlicensed

        @JvmStatic
        fun mapAgentState(state: AgentState): Any = state.hasOnlineAgents

        @JvmStatic
        fun mapChatState(state: ChatState): Any = state.blocked

        /**
         * The list: history, messages on their way and the pending one, socket closings and
         * unsupported messages in time order; then the contact and rate forms when they show.
         */
        @JvmStatic
        fun mapMessagesState(state: MessagesState): Any {
            val clientId = state.clientId
            // Only history items of TYPE_MESSAGE become entries; the index counts inside that
            // filtered list, so a message with no id at filtered position 2 gets 'history-2'.
            val history = state.history.messages.filter { it.type == SocketMessage.TYPE_MESSAGE }.mapIndexed { index, message ->
                val id = message.id ?: "history-$index"
                // A missing createdTs becomes time 0, which sorts first.
                val time = message.createdTs ?: 0L
                val from = message.from
                // A message with no sender, or sent by this client, is the client's own and is
                // always marked STATUS_SENT.
                if (from.isNullOrEmpty() || from == clientId) {
                    ClientMessageEntry(id, time, message.data, clientId, ClientMessage.STATUS_SENT)
                } else {
                    AgentMessageEntry(id, time, message.data, from, state.agents.agent(from))
                }
            }
            // Ids already shown from history; used to drop sending copies of the same messages.
            val shown = history.mapTo(HashSet()) { it.id }
            // The pending message joins the sending ones and is dropped the same way once its id
            // appears in history; the pending status is chosen by identity, not equality.
            val sending = (state.sending + listOfNotNull(state.pending)).filter { it.id !in shown }.map {
                ClientMessageEntry(it.id, it.timestamp, it.text, clientId, if (it === state.pending) STATUS_PENDING else it.status)
            }
            // Event ids join timestamp and code: timestamp 1000 and code 5 give 'event-1000-5'.
            val events = state.events.map { EventEntry("event-${it.timestamp}-${it.code}", it.timestamp, it) }
            val unsupported = state.unsupported.mapIndexed { index, message ->
                UnsupportedEntry(message.id ?: "unsupported-$index", message.createdTs ?: 0L, message.type)
            }
            // sortedBy is stable, so entries with equal timestamps keep the order history,
            // sending, events, unsupported.
            val entries: MutableList<ChatEntry> = (history + sending + events + unsupported).sortedBy { it.timestamp }.toMutableList()
            val form = state.contactForm
            // Forms are added after sorting and stamped with the current time, so they come after
            // every message; they stay in the list once sent.
            if (form.shown || form.sent) entries += ContactFormEntry(CONTACT_FORM_ID, System.currentTimeMillis(), form.form, form.sent)
            if (state.rating.shown || state.rating.sent) entries += RatingEntry(RATING_ID, System.currentTimeMillis(), state.rating)
            return entries
        }

        @JvmStatic
        fun runPostedAction(model: JivoChatViewModel) {
            // The typing notice carries the full current text, or an empty string when the text is
            // null.
            model.transmitter.sendMessage(SocketMessage(SocketMessage.TYPE_TYPING, model.text.value.orEmpty()))
        }

        /** Sends the pending message once the socket is up. */
        @JvmStatic
        fun runPostedCheck(model: JivoChatViewModel) {
            // With no pending message or no connection, nothing changes.
            val pending = model.pendingRepository.state.message ?: return
            if (model.connectionStateRepository.state != ConnectionState.Connected) return
            // Cleared before the send, so the message leaves the pending slot as the send
            // repository takes it.
            model.pendingRepository.clear()
            model.sendMessageRepository.sendMessage(pending, model.transmitter::sendMessage)
        }

        /**
         * Fixed ids of the single contact-form and rating entries.
         */
        private const val CONTACT_FORM_ID = "contact_form"
        private const val RATING_ID = "rating"
    }
}
