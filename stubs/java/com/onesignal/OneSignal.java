// Stand-in for the OneSignal push entry point: a builder that records the notification-opened handler.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    private static NotificationOpenedHandler handler;

    private OneSignal() {
    }

    /** Handler told when the user opens a notification. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    /** Starts initialisation for the given context. */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** The handler kept by the last finished initialisation, or null. */
    public static NotificationOpenedHandler handler() {
        return handler;
    }

    public static final class Builder {
        private NotificationOpenedHandler openedHandler;

        private Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler openedHandler) {
            this.openedHandler = openedHandler;
            return this;
        }

        /** There is no push subscription to keep or drop. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        /** Finishes initialisation: the handler becomes the process-wide one. */
        public void init() {
            handler = openedHandler;
        }
    }
}
