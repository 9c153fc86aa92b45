// Stand-in for the Batch push and engagement SDK (Batch 1.x API, not served by any registry): keeps
// the config, the user's attributes and events in memory, tells the event dispatchers when a Batch
// push opens the app, and queues its message while "do not disturb" is on. Nothing is sent.
package com.batch.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Batch {

    /** The data key that marks a push (and the intent it opens) as Batch's. */
    private static final String BATCH_PUSH_KEY = "com.batch";

    private static volatile @Nullable Config config;
    private static volatile boolean optedOut;

    private Batch() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static void onStart(Activity activity) {
        handleOpenedPush(activity, activity.getIntent());
    }

    /**
     * Empty in this stub, unlike the Batch SDK, which uses onStop and onDestroy to follow the
     * activity lifecycle.
     */
    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        handleOpenedPush(activity, intent);
    }

    public static void optIn(Context context) {
        optedOut = false;
    }

    /**
     * Only a flag in memory here, so each new process starts opted in and events or attributes
     * already kept stay. The Batch SDK keeps the opt-out across launches.
     */
    public static void optOut(Context context) {
        optedOut = true;
    }

    private static boolean isRunning() {
        return config != null && !optedOut;
    }

    private static void handleOpenedPush(Activity activity, @Nullable Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (!isRunning() || extras == null || !extras.containsKey(BATCH_PUSH_KEY)) {
            return;
        }
        // Consumed once, so onStart and onNewIntent do not report the same open twice.
        intent.removeExtra(BATCH_PUSH_KEY);
        BatchPushPayload pushPayload = new BatchPushPayload(extras);
        EventDispatcher.dispatch(EventDispatcher.Type.NOTIFICATION_OPEN, () -> pushPayload);
        BatchMessage message = new BatchMessage(extras);
        if (Messaging.doNotDisturb) {
            Messaging.pendingMessages.add(message);
        } else {
            Messaging.show(activity, message);
        }
    }

    public static final class Push {

        private Push() {
        }

        /** Notifications are drawn by the real SDK only; the icon is not used here. */
        public static void setSmallIconResourceId(int resourceId) {
        }

        /** The system permission prompt belongs to the device; nothing is asked here. */
        public static void requestNotificationPermission(Context context) {
        }
    }

    public static final class User {

        /**
         * A new random id each time the class loads, unlike the Batch SDK, whose installation id
         * stays the same across launches.
         */
        private static final String INSTALLATION_ID = UUID.randomUUID().toString();
        private static final Map<String, Object> attributes = new LinkedHashMap<>();
        private static final List<TrackedEvent> events = new ArrayList<>();
        private static @Nullable String identifier;

        private User() {
        }

        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        static synchronized void apply(boolean identifierChanged, @Nullable String newIdentifier,
                                       Map<String, Object> changes) {
            if (!isRunning()) {
                return;
            }
            if (identifierChanged) {
                identifier = newIdentifier;
            }
            for (Map.Entry<String, Object> change : changes.entrySet()) {
                if (change.getValue() == null) {
                    attributes.remove(change.getKey());
                } else {
                    attributes.put(change.getKey(), change.getValue());
                }
            }
        }

        public static void trackEvent(String event) {
            trackEvent(event, null, null);
        }

        public static synchronized void trackEvent(String event, @Nullable String label,
                                                   @Nullable BatchEventData data) {
            if (isRunning()) {
                events.add(new TrackedEvent(event, label, data));
            }
        }

        public static String getInstallationID() {
            return INSTALLATION_ID;
        }

        public static synchronized @Nullable String getIdentifier() {
            return identifier;
        }

        /** Saved attributes: String, Date or Long values. */
        public static synchronized Map<String, Object> getAttributes() {
            return new LinkedHashMap<>(attributes);
        }

        public static synchronized List<TrackedEvent> getTrackedEvents() {
            return new ArrayList<>(events);
        }

        public static final class TrackedEvent {

            public final String name;
            public final @Nullable String label;
            public final @Nullable BatchEventData data;

            TrackedEvent(String name, @Nullable String label, @Nullable BatchEventData data) {
                this.name = name;
                this.label = label;
                this.data = data;
            }
        }
    }

    public static final class Messaging {

        private static volatile boolean doNotDisturb;
        private static final Queue<BatchMessage> pendingMessages = new ConcurrentLinkedQueue<>();

        private Messaging() {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        public static @Nullable BatchMessage popPendingMessage() {
            return pendingMessages.poll();
        }

        /**
         * Shows a plain system dialog with the title, the body and an OK button. The Batch SDK
         * shows the message in its own in-app message layout instead.
         */
        public static void show(Context context, BatchMessage message) {
            new AlertDialog.Builder(context)
                    .setTitle(message.getTitle())
                    .setMessage(message.getBody())
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }

    public static final class EventDispatcher {

        private static final List<BatchEventDispatcher> dispatchers = new CopyOnWriteArrayList<>();

        private EventDispatcher() {
        }

        public static void addDispatcher(BatchEventDispatcher dispatcher) {
            if (!dispatchers.contains(dispatcher)) {
                dispatchers.add(dispatcher);
            }
        }

        static void dispatch(Type type, Payload payload) {
            for (BatchEventDispatcher dispatcher : dispatchers) {
                dispatcher.dispatchEvent(type, payload);
            }
        }

        public enum Type {
            NOTIFICATION_OPEN
        }

        public interface Payload {

            @Nullable
            BatchPushPayload getPushPayload();
        }
    }
}
