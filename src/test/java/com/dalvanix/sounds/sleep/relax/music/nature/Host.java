package com.dalvanix.sounds.sleep.relax.music.nature;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.SoundPool;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.dalvanix.sounds.sleep.relax.music.nature.activity.MainActivity;
import com.dalvanix.sounds.sleep.relax.music.nature.activity.SplashActivity;
import com.dalvanix.sounds.sleep.relax.music.nature.service.MediaPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What a device does and Robolectric leaves out, done on the test side (the shadows are named in
 * robolectric.properties), and the app's static state put back between tests, as a new process
 * would have it.
 */
public final class Host {
    private static final Map<Field, Object> initial = new LinkedHashMap<>();

    /** Puts every static field of the app's own classes back to its value before the first test. */
    public static void reset() throws Exception {
        String[] names = {"playback.PlaybackState", "playback.Urls", "activity.MainActivity", "activity.Favourites",
                "fragment.RecyclerViewFragment", "service.MediaPlayerService", "adapter.RainAdapter",
                "adapter.BeachAdapter", "adapter.NatureAdapter2", "adapter.SoundAdapter", "adapter.NatureAdapter"};
        if (initial.isEmpty()) {
            for (String name : names) {
                for (Field f : Class.forName("com.dalvanix.sounds.sleep.relax.music.nature." + name).getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        initial.put(f, copy(f.get(null)));
                    }
                }
            }
        }
        for (Map.Entry<Field, Object> e : initial.entrySet()) e.getKey().set(null, copy(e.getValue()));
        DeviceSoundPool.events.clear();
        SessionHost.callback = null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copy(Object value) {
        if (value instanceof ArrayList) return new ArrayList((List) value);
        if (value instanceof HashMap) return new HashMap((Map) value);
        if (value != null && value.getClass().isArray()) {
            Object out = Array.newInstance(value.getClass().getComponentType(), Array.getLength(value));
            System.arraycopy(value, 0, out, 0, Array.getLength(value));
            return out;
        }
        return value;
    }

    /** Runs the main looper, letting background threads work, until done or ten seconds pass. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.getAsBoolean()) Thread.sleep(20);
        }
    }

    /** Starts the app at its launcher, which loads the sounds, and returns once the home screen is asked for. */
    public static void loadSounds() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(() -> splash.isFinishing());
    }

    /** The sounds loaded, the main screen opened as the start button opens it. */
    public static ActivityController<MainActivity> startMain() throws Exception {
        loadSounds();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The sound grid of one page of the main screen (the fragment's static one is the last page built). */
    public static RecyclerView page(MainActivity main, int page) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("someInt") == page) return f.getView().findViewById(R.id.rv_main);
        }
        throw new AssertionError("no page " + page);
    }

    /** Runs MediaPlayerService for each startService the app made, as the system would. */
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (MediaPlayerService.class.getName().equals(intent.getComponent().getClassName())) {
                Robolectric.buildService(MediaPlayerService.class, intent).create().startCommand(0, 1);
            }
        }
    }

    /** A device's SoundPool: each play gives a new stream id; pauses and volumes are recorded. */
    @Implements(SoundPool.class)
    public static class DeviceSoundPool extends ShadowSoundPool {
        public static final List<String> events = new ArrayList<>();
        private static int nextStream;

        @Implementation
        @Override
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
            super._play(soundId, left, right, priority, loop, rate, playerId);
            int stream = ++nextStream;
            events.add("play " + soundId + " stream " + stream + " volume " + left + " loop " + loop);
            return stream;
        }

        @Implementation
        protected void pause(int stream) {
            events.add("pause stream " + stream);
        }

        @Implementation
        protected void autoPause() {
            events.add("pause all");
        }

        @Implementation
        protected void setVolume(int stream, float left, float right) {
            events.add("volume stream " + stream + " " + left);
        }
    }

    /** Keeps the callback a session is given, so transport calls reach it as on a device. */
    @Implements(MediaSession.class)
    public static class SessionHost extends ShadowMediaSession {
        static MediaSession.Callback callback;

        @Implementation
        protected void setCallback(MediaSession.Callback cb, Handler handler) {
            callback = cb;
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @Implementation
        protected void play() {
            SessionHost.callback.onPlay();
        }

        @Implementation
        protected void pause() {
            SessionHost.callback.onPause();
        }

        @Implementation
        protected void stop() {
            SessionHost.callback.onStop();
        }
    }

    /** A device takes startForeground with id 0 as 'not in the foreground'. */
    @Implements(Service.class)
    public static class Foreground extends ShadowService {
        @Implementation
        @Override
        protected void startForeground(int id, Notification notification) throws Exception {
            if (id != 0) super.startForeground(id, notification);
        }
    }
}
