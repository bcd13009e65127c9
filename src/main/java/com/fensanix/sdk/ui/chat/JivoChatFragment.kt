/*
 * Inflates dg_fragment_chat and connects its views to JivoChatViewModel in both directions. Edits
 * and button presses go to the view model. Its LiveData, observed on the view's lifecycle, drive
 * the message list through ChatAdapter, the status line, the captions and whether the input is
 * shown. The injected chatAdapterProvider and viewModelFactory must be set before onViewCreated.
 * onStart marks the view model visible and starts JivoWebSocketService, onStop marks it hidden,
 * and onDestroy clears it.
 */
package com.fensanix.sdk.ui.chat

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.fensanix.sdk.model.pojo.file.JivoMediaFile
import com.fensanix.sdk.model.repository.connection.ConnectionState
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.support.vm.ViewModelFactory
import com.fensanix.sdk.ui.chat.items.AgentMessageEntry
import com.fensanix.sdk.ui.chat.items.ChatEntry
import com.fensanix.sdk.ui.chat.items.ClientMessageEntry
import com.fensanix.sdk.ui.chat.items.ContactFormEntry
import com.fensanix.sdk.ui.chat.items.EventEntry
import com.fensanix.sdk.ui.chat.items.RatingEntry
import com.fensanix.sdk.ui.chat.items.TypingEntry
import com.fensanix.sdk.ui.chat.items.UnsupportedEntry
import com.unithostline.proxyline.R
import javax.inject.Provider

/** The chat screen: the messages, the connection's state, and the input with its attachments. */
class JivoChatFragment : Fragment() {
    /**
     * Its get() must return a ChatAdapter, or the cast in onViewCreated throws ClassCastException.
     */
    lateinit var chatAdapterProvider: Provider<*>
    lateinit var viewModelFactory: ViewModelFactory<JivoChatViewModel>

    /**
     * Created on first read and kept for the fragment's lifetime, so observers, clicks and the
     * companion's handlers all share one instance.
     */
    val viewModel: JivoChatViewModel by lazy { viewModelFactory.create(JivoChatViewModel::class.java) }

    /**
     * registerForActivityResult must be called before the fragment is created, so every launcher
     * is a field initializer.
     */
    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
        JivoChatFragmentConsumer(this, 0) as ActivityResultCallback<Boolean>)

    @Suppress("UNCHECKED_CAST")
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.GetContent(),
        JivoChatFragmentConsumer(this, 1) as ActivityResultCallback<Uri?>)

    @Suppress("UNCHECKED_CAST")
    private val mediaLauncher = registerForActivityResult(ActivityResultContracts.GetContent(),
        JivoChatFragmentConsumer(this, 2) as ActivityResultCallback<Uri?>)

    @Suppress("UNCHECKED_CAST")
    private val notificationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
        JivoChatFragmentInsetsListener() as ActivityResultCallback<Boolean>)

    private lateinit var status: TextView
    private lateinit var messages: LinearLayout
    private lateinit var empty: TextView
    private lateinit var notice: TextView
    private lateinit var uploads: TextView
    private lateinit var attachment: TextView
    private lateinit var attachError: TextView
    private lateinit var inputPanel: View
    private lateinit var input: EditText
    private lateinit var attach: Button
    private lateinit var media: Button
    private lateinit var send: Button
    private lateinit var adapter: ChatAdapter
    /**
     * The last connection state received. showStatus reads it, so a countdown tick can redraw the
     * text without a new state.
     */
    private var connection: ConnectionState = ConnectionState.Initial
    /**
     * The input panel shows only while licensed is true and blocked is false, and these starting
     * values show it until the view model reports otherwise.
     */
    private var licensed = true
    private var blocked = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dg_fragment_chat, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        status = view.requireViewById<TextView>(R.id.jivo_status)
        messages = view.requireViewById<LinearLayout>(R.id.jivo_messages)
        empty = view.requireViewById<TextView>(R.id.jivo_empty)
        notice = view.requireViewById<TextView>(R.id.jivo_notice)
        uploads = view.requireViewById<TextView>(R.id.jivo_uploads)
        attachment = view.requireViewById<TextView>(R.id.jivo_attachment)
        attachError = view.requireViewById<TextView>(R.id.jivo_attach_error)
        inputPanel = view.requireViewById<View>(R.id.jivo_input_panel)
        input = view.requireViewById<EditText>(R.id.jivo_input)
        attach = view.requireViewById<Button>(R.id.jivo_attach)
        media = view.requireViewById<Button>(R.id.jivo_media)
        send = view.requireViewById<Button>(R.id.jivo_send)
        adapter = chatAdapterProvider.get() as ChatAdapter
        ViewCompat.setOnApplyWindowInsetsListener(view, JivoChatFragmentInsetsListener())

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit sends the whole text to the view model. onTextChanged writes the view
            // model's text back only when it differs, which keeps the two from feeding each other.
            override fun afterTextChanged(s: Editable?) = viewModel.setText(s.toString())
        })
        send.setOnClickListener { viewModel.sendMessage() }
        attach.setOnClickListener { pickFile() }
        // Unlike attach, this opens an image picker right away, with no storage permission check.
        media.setOnClickListener { mediaLauncher.launch("image/*") }

        // The view's lifecycle removes these observers when the view is destroyed, and each new
        // view adds its own set.
        val owner = viewLifecycleOwner
        // observer() passes each value untyped to a function object, so the value's type is not
        // checked here.
        viewModel.mediaFiles.observe(owner, observer(JivoChatFragmentFunction(this, 0)))
        viewModel.errorAttachState.observe(owner, observer(JivoChatFragmentFunction(this, 1)))
        viewModel.connectionState.observe(owner, observer(JivoChatFragmentFunction(this, 2)))
        viewModel.text.observe(owner, observer(JivoChatFragmentFunction(this, 3)))
        viewModel.mediaFile.observe(owner, observer(JivoChatFragmentFunction(this, 4)))
        viewModel.canSend.observe(owner) { send.isEnabled = it }
        viewModel.canAttach.observe(owner) { attach.isEnabled = it; media.isEnabled = it }
        viewModel.items.observe(owner) { showItems(it) }
        viewModel.isEmpty.observe(owner) { empty.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.licensed.observe(owner) { licensed = it; showInput() }
        viewModel.blocked.observe(owner) { blocked = it; showInput() }
        // A countdown value only redraws the status; showStatus reads the current value itself.
        viewModel.reconnectCountDown.observe(owner) { showStatus() }

        val activity = activity
        // POST_NOTIFICATIONS is a runtime permission only from API 33. Older systems, a fragment
        // without an activity and an already granted permission all skip the request.
        if (activity != null && Build.VERSION.SDK_INT >= 33 &&
            activity.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /** The chat's socket service runs from here on; it stops itself once its socket closes off view. */
    override fun onStart() {
        super.onStart()
        viewModel.setVisible(true)
        // This runs on every start. Starting a service that is already running delivers another
        // start request to it and does not create a second one.
        requireContext().startService(Intent(requireContext(), JivoWebSocketService::class.java))
    }

    override fun onStop() {
        viewModel.setVisible(false)
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // viewModel is lazy, so if nothing has read it yet, this call creates it only to clear it.
        viewModel.clear()
    }

    /** Picking a file needs the storage permission on older systems. */
    private fun pickFile() {
        val permission = Manifest.permission.READ_EXTERNAL_STORAGE
        // Below API 33, reading shared files needs READ_EXTERNAL_STORAGE, so a missing grant asks
        // for it first; onPermissionResult opens the picker on a grant.
        if (Build.VERSION.SDK_INT < 33 && requireContext().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(permission)
        } else {
            fileLauncher.launch("*/*")
        }
    }

    private fun showInput() {
        // Example: licensed true and blocked false show the panel and hide the notice. Turning
        // either flag the other way swaps them. If both apply, not being licensed wins and the
        // notice reads jivo_unlicensed.
        inputPanel.visibility = if (licensed && !blocked) View.VISIBLE else View.GONE
        notice.visibility = if (licensed && !blocked) View.GONE else View.VISIBLE
        notice.setText(if (!licensed) R.string.jivo_unlicensed else R.string.jivo_blocked)
    }

    private fun showStatus() {
        status.text = when (connection) {
            // Initial and Connecting share one text. Disconnected shows the countdown, or 0 before
            // it has any value.
            ConnectionState.Initial, ConnectionState.Connecting -> getString(R.string.jivo_status_connecting)
            ConnectionState.Connected -> getString(R.string.jivo_status_connected)
            is ConnectionState.Disconnected -> getString(R.string.jivo_status_reconnect, viewModel.reconnectCountDown.value ?: 0L)
            ConnectionState.Stopped -> getString(R.string.jivo_status_stopped)
            ConnectionState.Error -> getString(R.string.jivo_status_error)
        }
    }

    private fun showItems(items: List<ChatEntry>) = adapter.submit(messages, viewLifecycleOwner, items, ::describe)

    /**
     * An agent name that is null or empty is left out, leaving only the text. Otherwise the row
     * reads the name, a colon and the text. Typing agents without a name are shown by their id.
     */
    private fun describe(entry: ChatEntry): String = when (entry) {
        is AgentMessageEntry -> listOfNotNull(entry.agent?.name?.takeIf(String::isNotEmpty), entry.text).joinToString(": ")
        is ClientMessageEntry -> entry.text
        is EventEntry -> getString(R.string.jivo_event_disconnected, entry.event.code, entry.event.reason)
        is UnsupportedEntry -> getString(R.string.jivo_message_unsupported, entry.type)
        is TypingEntry -> getString(R.string.jivo_typing, entry.agents.joinToString { it.name.ifEmpty { it.id } })
        is ContactFormEntry -> getString(if (entry.sent) R.string.jivo_contact_sent else R.string.jivo_contact_caption)
        is RatingEntry -> getString(if (entry.state.sent) R.string.jivo_rate_sent else R.string.jivo_rate)
    }

    private fun getString(id: Int, vararg args: Any): String = requireContext().getString(id, *args)

    companion object {
        private const val TAG = "JivoChatFragment"

        @Suppress("UNCHECKED_CAST")
        private fun observer(function: Function1<*, *>): Observer<Any?> = Observer { (function as (Any?) -> Any?)(it) }

        @JvmStatic
        fun onPermissionResult(fragment: JivoChatFragment, granted: Boolean) {
            // A grant opens the file picker right away, as pickFile would.
            if (granted) {
                fragment.fileLauncher.launch("*/*")
                return
            }
            // A refusal shows a dialog with a settings button and a cancel button instead of the
            // picker.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(R.string.jivo_permission_title)
                .setMessage(R.string.jivo_permission_message)
                .setPositiveButton(R.string.jivo_permission_settings, JivoChatDialogClickListener(fragment, 0))
                .setNegativeButton(R.string.jivo_permission_cancel, JivoChatDialogClickListener(fragment, 1))
                .show()
        }

        @JvmStatic
        fun onFileSelected(fragment: JivoChatFragment, uri: Uri?) {
            // A file from the general picker is attached as application/octet-stream, whatever its
            // real type is.
            if (uri != null) fragment.viewModel.attachFile(uri, "application/octet-stream")
        }

        @JvmStatic
        fun onMediaSelected(fragment: JivoChatFragment, uri: Uri?) {
            if (uri != null) fragment.viewModel.attachFile(uri, "image/*")
        }

        /** Notifications are optional: the chat works the same without them. */
        @JvmStatic
        fun onOptionalPermissionResult(granted: Boolean) {
            Log.d(TAG, "notification permission granted: $granted")
        }

        /** The screen keeps clear of the system bars and the keyboard. */
        @JvmStatic
        fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            // The padding covers both the system bars and the keyboard, so the input stays above
            // an open keyboard. Returning the insets unchanged lets the children receive them too.
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            return insets
        }

        /** Opens the app's settings, where the client can allow access to files. */
        @JvmStatic
        fun onDialogPositiveClick(fragment: JivoChatFragment, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val context = fragment.requireContext()
            fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        @JvmStatic
        fun onDialogNegativeClick(fragment: JivoChatFragment, dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }

        @JvmStatic
        fun onMediaFilesChanged(fragment: JivoChatFragment, files: List<*>): Any {
            // A file with no url yet counts as uploading, and elements that are not JivoMediaFile
            // are ignored. The caption text is set even while it is hidden.
            val uploading = files.filterIsInstance<JivoMediaFile>().filter { it.url == null }
            fragment.uploads.visibility = if (uploading.isEmpty()) View.GONE else View.VISIBLE
            fragment.uploads.text = fragment.getString(R.string.jivo_uploading, uploading.joinToString { it.name })
            return Unit
        }

        @JvmStatic
        fun onErrorAttachStateChanged(fragment: JivoChatFragment, state: ErrorAttachState): Any {
            val view = fragment.attachError
            // None hides the view and clears its text; any other state shows it.
            view.visibility = if (state == ErrorAttachState.None) View.GONE else View.VISIBLE
            view.text = when (state) {
                ErrorAttachState.None -> ""
                ErrorAttachState.NotConnected -> fragment.getString(R.string.jivo_attach_not_connected)
                is ErrorAttachState.UploadFailed -> fragment.getString(R.string.jivo_attach_failed, state.message)
            }
            return Unit
        }

        /** Shows where the socket stands; while it is down, the seconds until it tries again. */
        @JvmStatic
        fun onConnectionStateChanged(fragment: JivoChatFragment, state: ConnectionState): Any {
            fragment.connection = state
            if (state is ConnectionState.Disconnected) {
                // Milliseconds are rounded up to whole seconds. 3000 gives 3, 2500 gives (2500 +
                // 999) / 1000 = 3, and 1 gives 1, so any wait above 0 starts at 1 or more.
                fragment.viewModel.reconnectCountDown.start((state.reconnectIn + 999) / 1000)
            } else {
                // Any other state ends a running countdown, so no old tick stays posted.
                fragment.viewModel.reconnectCountDown.stop()
            }
            fragment.showStatus()
            return Unit
        }

        @JvmStatic
        fun onTextChanged(fragment: JivoChatFragment, text: String): Any {
            val input = fragment.input
            // Writing only when the text differs keeps setText from firing afterTextChanged with
            // the same text. After a write, the cursor moves to the end.
            if (input.text.toString() != text) {
                input.setText(text)
                input.setSelection(text.length)
            }
            return Unit
        }

        @JvmStatic
        fun onMediaFileChanged(fragment: JivoChatFragment, file: JivoMediaFile?): Any {
            val view = fragment.attachment
            view.visibility = if (file == null) View.GONE else View.VISIBLE
            // While its url is null, a file shows the uploading caption with its name. Once it has
            // a url, only the name shows.
            view.text = file?.let { if (it.url == null) fragment.getString(R.string.jivo_attachment_uploading, it.name) else it.name }
            return Unit
        }
    }
}
