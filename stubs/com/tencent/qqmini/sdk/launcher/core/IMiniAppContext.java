// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): the running mini app as seen by proxies.
package com.tencent.qqmini.sdk.launcher.core;

public interface IMiniAppContext {
}
