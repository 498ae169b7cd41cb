/*
 * Renders a FAQ list as an accordion: each row shows a question, an HTML-formatted answer and an
 * arrow, and the answer is visible only while the model's expand flag is set. The open or closed
 * state lives in the QuestionDataList items rather than in the views, so recycled rows redraw
 * correctly from the model on every bind.
 */
package com.lanbetec.photo.image.album.viewer.video.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanbetec.photo.image.album.viewer.video.binding.SingleItemBinding
import com.lanbetec.photo.image.album.viewer.video.models.QuestionDataList

class FaqAdapter(private val languageList: List<QuestionDataList>) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: FaqViewHolder, i: Int) {
        val question = languageList[i]
        val binding = holder.getBinding()

        binding.tvLangName.text = question.question
        // FROM_HTML_MODE_LEGACY needs API 24 (N); older versions fall back to the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.tvDescription.text = Html.fromHtml(question.answer,Html.FROM_HTML_MODE_LEGACY)
        } else {
            binding.tvDescription.text = Html.fromHtml(question.answer)
        }
        binding.expandedView.visibility =if (question.expand) View.VISIBLE else View.GONE

        // Set arrow rotation based on expand status
        if (question.expand) {
            binding.arrow.rotation = 180f
        } else {
            binding.arrow.rotation = 0f
        }
        // Opening a collapsed row first clears every flag, so at most one row stays open; tapping
        // the open row just closes it. Example: with row 1 open, tapping row 3 closes row 1 and
        // opens row 3, and notifyDataSetChanged rebinds all rows to show this.
        binding.expandableRoot.setOnClickListener{
            if (!question.expand) {
                languageList.forEach { it.expand = false }
            }
            question.expand = !question.expand
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): FaqViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = SingleItemBinding.inflate(inflater, parent, false)
        return FaqViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return languageList.size
    }

    inner class FaqViewHolder(private val binding: SingleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun getBinding(): SingleItemBinding {
            return binding
        }

    }
}
