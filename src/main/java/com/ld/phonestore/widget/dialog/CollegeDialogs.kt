package com.ld.phonestore.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** Shared frame of the campus-activity dialogs: a white rounded card with a title and content. */
internal fun Dialog.collegeCard(context: Context, title: String, content: View?, vararg buttons: View): LinearLayout {
    val density = context.resources.displayMetrics.density
    val pad = (20 * density).toInt()
    val card = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setPadding(pad, pad, pad, pad)
        background = GradientDrawable().apply {
            setColor(Color.WHITE)
            cornerRadius = 12 * density
        }
    }
    card.addView(TextView(context).apply {
        text = title
        textSize = 17f
        setTextColor(Color.parseColor("#333333"))
        gravity = Gravity.CENTER
    })
    content?.let {
        card.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = pad / 2
        })
    }
    buttons.forEach {
        card.addView(it, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = pad / 2
        })
    }
    setContentView(card)
    window?.setBackgroundDrawableResource(android.R.color.transparent)
    window?.setLayout((context.resources.displayMetrics.widthPixels * 0.85f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    return card
}

internal fun collegeButton(context: Context, text: String, onClick: () -> Unit): Button = Button(context).apply {
    this.text = text
    setOnClickListener { onClick() }
}
