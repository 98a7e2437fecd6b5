package com.ld.phonestore.network.entry

/** A post draft kept on the device (AppCache): text, plate and game of the post. */
data class DraftBean(
    var draftId: String,
    var draftTime: Long,
    var title: String?,
    var content: String?,
    var subPlate: PlateBean?,
    var image: String?,
    var plate: String?,
    var mAboutId: Int
)
