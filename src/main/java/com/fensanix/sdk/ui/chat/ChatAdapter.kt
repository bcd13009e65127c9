/*
 * Renders chat entries as child views of a LinearLayout. Each entry id gets one row, built the
 * first time the id appears and cached with a binder that updates the row from later entries with
 * the same id. Contact form and rating rows get an item view model from the injected providers.
 * Every other entry becomes a TextView filled by the caller's describe function.
 */
package com.fensanix.sdk.ui.chat

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.fensanix.sdk.databinding.DgItemContactFormBinding
import com.fensanix.sdk.ui.chat.items.ChatEntry
import com.fensanix.sdk.ui.chat.items.ContactFormEntry
import com.fensanix.sdk.ui.chat.items.RatingEntry
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewHolder
import com.fensanix.sdk.ui.chat.items.contacts.ContactFormItemViewModel
import com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel
import com.unithostline.proxyline.R
import javax.inject.Provider

/**
 * The chat list's rows, one per entry and kept by its id: the contact and rate forms through their
 * item view models, the other entries as text.
 */
class ChatAdapter(private val itemViewModels: Map<String, Provider<*>>) {
    /**
     * Keyed by entry id. A row stays in the map after its entry leaves the list.
     */
    private val rows = HashMap<String, Pair<View, (ChatEntry) -> Unit>>()

    fun submit(list: LinearLayout, owner: LifecycleOwner, items: List<ChatEntry>, describe: (ChatEntry) -> String) {
        // Each submit runs the binder for every entry, new rows included. Example: after [a, b],
        // submitting [b, a, c] reuses both views and builds only the row for c.
        val views = items.map { entry -> rows.getOrPut(entry.id) { row(list, owner, entry, describe) }.also { it.second(entry) }.first }
        // Views compare by identity, so the children are replaced only when the order or the set
        // of views changed. The example above differs, so all three views are added again.
        if (views != (0 until list.childCount).map(list::getChildAt)) {
            list.removeAllViews()
            views.forEach(list::addView)
        }
    }

    private fun row(list: LinearLayout, owner: LifecycleOwner, entry: ChatEntry, describe: (ChatEntry) -> String): Pair<View, (ChatEntry) -> Unit> {
        val context = list.context
        return when (entry) {
            is ContactFormEntry -> {
                val binding = DgItemContactFormBinding.inflate(LayoutInflater.from(context), list, false)
                // getValue throws when the map has no provider for this key, and the provider's
                // object must be a ContactFormItemViewModel.
                val holder = ContactFormItemViewHolder(binding, owner, itemViewModels.getValue("contact_form").get() as ContactFormItemViewModel)
                binding.root to { holder.bind(it as ContactFormEntry) }
            }
            is RatingEntry -> {
                val viewModel = itemViewModels.getValue("rating").get() as RateItemViewModel
                val row = LinearLayout(context)
                val title = TextView(context).also(row::addView)
                val buttons = mapOf("good" to R.string.jivo_rate_good, "bad" to R.string.jivo_rate_bad).map { (rate, label) ->
                    Button(context).also { it.setText(label); it.setOnClickListener { viewModel.rate(rate) }; row.addView(it) }
                }
                // The row observes with the owner it was built with. A later submit with another
                // owner reuses the row without observing again.
                viewModel.sent.observe(owner) { sent ->
                    title.setText(if (sent) R.string.jivo_rate_sent else R.string.jivo_rate)
                    buttons.forEach { it.visibility = if (sent) View.GONE else View.VISIBLE }
                }
                // Binding only sets the entry on the view model; the title and buttons change
                // through the sent observer.
                row to { viewModel.entry.value = it as RatingEntry }
            }
            else -> TextView(context).let { view -> view to { view.text = describe(it) } }
        }
    }
}
