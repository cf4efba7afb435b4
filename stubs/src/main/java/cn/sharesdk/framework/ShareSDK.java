// Stand-in for ShareSDK's framework entry point (cn.sharesdk.framework.ShareSDK), a sharing SDK that
// no Maven registry serves. initSDK only remembers the context it was started with; nothing is
// sent anywhere. What gets shared is recorded by OnekeyShare.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    private static Context context;

    /** Starts the SDK for this context (called again before every share). */
    public static void initSDK(Context context) {
        ShareSDK.context = context;
    }

    /** The context the SDK was last started with, or null before initSDK. */
    public static Context getContext() {
        return context;
    }
}
