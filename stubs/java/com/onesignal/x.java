// Stand-in for the OneSignal notification-open result handed to ae.f: result.a.d holds the payload.
package com.onesignal;

public final class x {
    /** The opened notification. */
    public final Notification a;

    public x(Notification notification) {
        this.a = notification;
    }

    /** A result for a notification with the given launch URL (may be null) and text. */
    public x(String launchUrl, String text) {
        this(new Notification(new Payload(launchUrl, text)));
    }

    public static final class Notification {
        /** Its payload. */
        public final Payload d;

        public Notification(Payload payload) {
            this.d = payload;
        }
    }

    public static final class Payload {
        /** Text of the notification. */
        public final String e;
        /** Launch URL, or null when there is none. */
        public final String i;

        public Payload(String launchUrl, String text) {
            this.i = launchUrl;
            this.e = text;
        }
    }
}
