package com.ld.phonestore.data.upload

/** Outcome codes of CollegeActivityUpLoad's upload callback. */
object CollegeActivityCallBack {
    const val CALL_BACK_SUCCESS = 0
    const val CALL_BACK_FAIL = 1
}
