// Stand-in for the OneSignal notification-open result: notification.payload holds its launch URL and text.
package com.onesignal;

public final class OSNotificationOpenResult {
    /** The opened notification. */
    public final Notification notification;

    public OSNotificationOpenResult(Notification notification) {
        this.notification = notification;
    }

    /** A result for a notification with the given launch URL (may be null) and text. */
    public OSNotificationOpenResult(String launchUrl, String text) {
        this(new Notification(new Payload(launchUrl, text)));
    }

    public static final class Notification {
        /** Its payload. */
        public final Payload payload;

        public Notification(Payload payload) {
            this.payload = payload;
        }
    }

    public static final class Payload {
        /** Text of the notification. */
        public final String body;
        /** Launch URL, or null when there is none. */
        public final String launchURL;

        public Payload(String launchUrl, String text) {
            this.launchURL = launchUrl;
            this.body = text;
        }
    }
}
