// Stand-in for MobTech ShareSDK (cn.sharesdk, not served): an asynchronous answer.
package cn.sharesdk.framework;

public interface ShareSDKCallback<T> {
    void onCallback(T result);
}
