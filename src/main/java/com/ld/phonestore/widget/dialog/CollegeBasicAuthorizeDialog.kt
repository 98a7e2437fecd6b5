package com.ld.phonestore.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Basic campus certification: the user enters the school invite code; the school it belongs to
 * is looked up (listener.getCollegeSchool, answered by setSchoolName) and submitted with
 * listener.submitInfo.
 */
class CollegeBasicAuthorizeDialog(context: Context, private val listener: IBasicAuthorizeListener) : Dialog(context) {

    interface IBasicAuthorizeListener {
        fun getCollegeSchool(inviteCode: String)
        fun submitInfo(inviteCode: String)
        fun startShow()
    }

    private val codeInput = EditText(context).apply {
        hint = "请输入学校邀请码"
        isSingleLine = true
    }
    private val schoolName = TextView(context).apply {
        setTextColor(Color.parseColor("#3CCFFD"))
        textSize = 13f
    }

    init {
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(codeInput)
            addView(schoolName)
        }
        codeInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                schoolName.text = ""
                val code = s?.toString()?.trim().orEmpty()
                if (code.isNotEmpty()) listener.getCollegeSchool(code)
            }
        })
        collegeCard(context, "校园初阶认证", content,
            collegeButton(context, "提交") {
                val code = codeInput.text.toString().trim()
                if (code.isNotEmpty()) listener.submitInfo(code)
            },
            collegeButton(context, "取消") { dismiss() })
    }

    /** The school of the entered code (empty: unknown code). */
    fun setSchoolName(name: String?) {
        schoolName.text = if (name.isNullOrEmpty()) "未找到该邀请码对应的学校" else name
    }

    override fun show() {
        super.show()
        listener.startShow()
    }
}
