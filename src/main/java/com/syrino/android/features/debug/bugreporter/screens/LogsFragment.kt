/*
 * Builds a screen in code that lists stored log lines in a RecyclerView, with a row of four
 * buttons above it. onCreateView makes one LogsAdapter and gives it to the list and to every
 * button's listener. It then reads the logcat DAO's entries on the io scheduler and handles them
 * on the main thread, where the adapter's whole list is replaced and redrawn. The subscription
 * goes through addDisposable. The adapter holds the text size that every row reads when it is
 * bound.
 */
package com.syrino.android.features.debug.bugreporter.screens

import app.ui.callbacks.CallbackRunnable
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.LogsClickListener
import app.ui.callbacks.TextSizeClickListener
import com.syrino.android.R
import com.syrino.android.app.managers.AppUtil
import com.syrino.android.data.models.LogcatEntry
import com.syrino.android.presenters.storage.MNDatabase
import com.syrino.android.ui.fragments.MBFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/** The app's stored log lines (MNDatabase's logcat storage), oldest first, to read, resize and share. */
class LogsFragment : MBFragment() {
    /**
     * Assigned in onCreateView. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recycler: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val adapter = LogsAdapter()
        recycler = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter }
        val bar = LinearLayout(context)
        // Each pair is a label resource and the listener its button gets. Buttons are added in
        // list order, and the bar's default orientation is horizontal, so this order is the
        // left-to-right order of the bar.
        listOf(R.string.share_logs to LogsClickListener(adapter, this), R.string.smaller_text to TextSizeClickListener(adapter, 0),
            R.string.larger_text to TextSizeClickListener(adapter, 1), R.string.scroll_to_bottom to LogsClickListener(this, adapter))
            .forEach { (label, listener) -> bar.addView(Button(context).apply { setText(label); setOnClickListener(listener) }) }
        // Each emission replaces the whole list, redraws every row, then posts a runnable to the
        // recycler so it runs after the current main-thread work. Errors are logged through Timber
        // instead of going unhandled.
        addDisposable(MNDatabase.getInstance(context).logcatDAO().getEntries()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.entries = it; adapter.notifyDataSetChanged(); recycler.post(CallbackRunnable(this, adapter, 0)) }, Timber::e))
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(bar)
            // A height of 0 with weight 1 gives the list all the height left below the bar.
            addView(recycler, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    class LogsAdapter : RecyclerView.Adapter<LogsAdapter.Holder>() {
        var entries: List<LogcatEntry> = emptyList()
        /** The lines' text size, in sp. */
        var textSize = 12f
            private set

        class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        override fun getItemCount() = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.text.text = entries[position].message
            // The size is applied at bind time, so notifyDataSetChanged is what carries a new size
            // to rows already on screen.
            holder.text.textSize = textSize
        }

        /** Hands every line, one per row, to another app. */
        fun shareLogs(context: Context) = AppUtil.share(context, entries.joinToString("\n") { it.message })

        fun lowerTextSize() {
            // Steps down by 2 sp but never below 6: 12 becomes 10, and 7 becomes 6 because 5 is
            // raised to the floor.
            textSize = (textSize - 2f).coerceAtLeast(6f)
            notifyDataSetChanged()
        }

        fun increaseTextSize() {
            // There is no upper bound: 12 becomes 14, then 16, and so on for each call.
            textSize += 2f
            notifyDataSetChanged()
        }
    }
}
