/*
 * Binds one contact form row to its ContactFormItemViewModel. The constructor wires each EditText
 * to its view model field in both directions. It observes the send-ability, sent, error and
 * agent-online streams to update the row, and routes the send tap to submit. bind only pushes a
 * new entry into the view model; everything the row shows then follows from the observers set up
 * once in init.
 */
package com.fensanix.sdk.ui.chat.items.contacts

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.fensanix.sdk.databinding.DgItemContactFormBinding
import com.fensanix.sdk.ui.chat.items.ContactFormEntry
import com.unithostline.proxyline.R

/** Shows the contact form and hands what the client types and taps to its view model. */
class ContactFormItemViewHolder(
    private val binding: DgItemContactFormBinding,
    lifecycleOwner: LifecycleOwner,
    private val viewModel: ContactFormItemViewModel
) : RecyclerView.ViewHolder(binding.root) {

    init {
        bindField(binding.name, viewModel.name, lifecycleOwner)
        bindField(binding.email, viewModel.email, lifecycleOwner)
        bindField(binding.phone, viewModel.phone, lifecycleOwner)
        // Each change of canSend and of sent goes through a ContactFormVisibilityCallback built
        // from this binding, this holder and its own number; the companion functions below take
        // the same three arguments.
        viewModel.canSend.observe(lifecycleOwner) { ContactFormVisibilityCallback(binding, this, 0).invoke(it) }
        viewModel.sent.observe(lifecycleOwner) { ContactFormVisibilityCallback(binding, this, 1).invoke(it) }
        viewModel.emailError.observe(lifecycleOwner) {
            // True sets the error text and false clears it with null, so a field that becomes
            // valid loses its message.
            binding.email.error = if (it) itemView.context.getString(R.string.jivo_contact_email_error) else null
        }
        viewModel.phoneError.observe(lifecycleOwner) {
            binding.phone.error = if (it) itemView.context.getString(R.string.jivo_contact_phone_error) else null
        }
        viewModel.agentsOnline.observe(lifecycleOwner) {
            binding.caption.setText(if (it) R.string.jivo_contact_caption else R.string.jivo_contact_caption_offline)
        }
        // The tap always reaches submit, which refuses a form that cannot be sent; its Boolean
        // result is dropped here.
        binding.send.setOnClickListener { viewModel.submit() }
    }

    /**
     * Rebinding only replaces the entry. The view model then refreshes the sent state, but fills a
     * field from the form only while that field is still null, so typed text survives a rebind.
     */
    fun bind(entry: ContactFormEntry) {
        viewModel.entry.value = entry
    }

    private fun bindField(field: EditText, value: MutableLiveData<String>, lifecycleOwner: LifecycleOwner) {
        // The equality checks here and in afterTextChanged stop a loop: setText fires the watcher,
        // and the watcher's write fires this observer. A value equal to the current one is not
        // written again, so a keystroke does not reset the text and its cursor.
        value.observe(lifecycleOwner) { if (field.text.toString() != it) field.setText(it) }
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (value.value != s.toString()) value.value = s.toString()
            }
        })
    }

    companion object {
        /** The send button works only while the fields allow sending. */
        @JvmStatic
        fun applyFlag(binding: DgItemContactFormBinding, holder: ContactFormItemViewHolder, canSend: Boolean): Any {
            binding.send.isEnabled = canSend
            return Unit
        }

        /** A sent form shows its thanks in place of the fields. */
        @JvmStatic
        fun refreshFromFlag(binding: DgItemContactFormBinding, holder: ContactFormItemViewHolder, sent: Boolean): Any {
            // One visibility value serves all four input views, so name, email, phone and send
            // vanish together when sent is true and return when it is false; the thanks view
            // always takes the opposite state.
            val fields = if (sent) View.GONE else View.VISIBLE
            listOf(binding.name, binding.email, binding.phone, binding.send).forEach { it.visibility = fields }
            binding.sent.visibility = if (sent) View.VISIBLE else View.GONE
            return Unit
        }
    }
}
