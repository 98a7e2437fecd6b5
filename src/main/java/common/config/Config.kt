/*
 * Passes this config instance to Core.init when init is called.
 */
package common.config

import com.ld.common.Core

class Config {


    fun init(){
        Core.init(this)
    }

}
