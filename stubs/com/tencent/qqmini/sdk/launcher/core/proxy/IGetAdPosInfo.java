// Stand-in for the QQ mini-game host SDK (com.tencent.qqmini, not served): where an ad is placed.
package com.tencent.qqmini.sdk.launcher.core.proxy;

public interface IGetAdPosInfo {
}
