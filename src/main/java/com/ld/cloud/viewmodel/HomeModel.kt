package com.ld.cloud.viewmodel

import com.ld.cloud.sdk.base.ui.BaseModel

/**
 * Data source of HomeViewModel; its requests answer nothing yet (the view model's calls are empty).
 */
class HomeModel : BaseModel()
