package com.ld.phonestore.constant

/*隐私协议*/
const val yszc = "https://load.appstore.example/contract?id=1036"

/*用户协议*/
const val yhsy = "https://load.appstore.example/contract?id=1035"
