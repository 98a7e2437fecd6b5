// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the open-SDK flavour of MiniGameProxy (keeps the defaults).
package com.tencent.qqmini.minigame.opensdk.proxy;

import com.tencent.qqmini.sdk.launcher.core.proxy.MiniGameProxy;

public class MimiGameOpenSdkInfoProxyImpl extends MiniGameProxy {
}
