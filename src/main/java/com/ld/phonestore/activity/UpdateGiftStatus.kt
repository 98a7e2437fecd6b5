/*
 * Calls getNewMyPackage with an empty callback, then passes the package details to
 * addReceivePackage.
 */
package com.ld.phonestore.activity

import com.ld.sdk.account.AccountApiImpl

fun updateGiftStatus(packageId: Int, name: String, packageCode: String, desc: String) {
    AccountApiImpl.getInstance().getNewMyPackage({ })
    AccountApiImpl.getInstance().addReceivePackage(packageId, name, packageCode, desc)
}
