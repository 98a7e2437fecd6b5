package com.ld.phonestore.common.base.event

import com.ld.phonestore.network.entry.DraftBean

/** EventBus: the user chose a draft to continue in the post editor. */
class ChooseDraftEvent(val draftBean: DraftBean?)
