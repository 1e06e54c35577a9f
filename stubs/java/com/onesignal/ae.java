// Stand-in for the OneSignal push entry point: a builder that records the notification-opened handler.
package com.onesignal;

import android.content.Context;

public final class ae {
    private static f handler;

    private ae() {
    }

    /** Handler told when the user opens a notification. */
    public interface f {
        void a(x result);
    }

    /** Starts initialisation for the given context. */
    public static Builder a(Context context) {
        return new Builder();
    }

    /** The handler kept by the last finished initialisation, or null. */
    public static f handler() {
        return handler;
    }

    public static final class Builder {
        private f openedHandler;
        private boolean flag;

        private Builder() {
        }

        public Builder a(f openedHandler) {
            this.openedHandler = openedHandler;
            return this;
        }

        public Builder a(boolean flag) {
            this.flag = flag;
            return this;
        }

        /** Finishes initialisation: the handler becomes the process-wide one. */
        public void a() {
            handler = openedHandler;
        }
    }
}
