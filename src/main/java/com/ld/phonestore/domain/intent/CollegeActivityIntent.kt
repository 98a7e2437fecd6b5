package com.ld.phonestore.domain.intent

/**
 * Campus activity page intents: basic certification with an invite code, and the school name.
 */
sealed class CollegeActivityIntent {
    data class BasicCertification(val code: String = "", val data: Boolean? = null) : CollegeActivityIntent()

    data class GetSchoolName(val code: String = "", val data: String? = null) : CollegeActivityIntent()
}
