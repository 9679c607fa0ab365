package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for this ad network's SDK, used to run the library here: the dislike dialog's callback.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();

        void onRefuse();
    }
}
