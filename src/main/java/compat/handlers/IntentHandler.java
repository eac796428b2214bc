/*
 * process queues a DispatchTask with this handler, the intent and a new Completer, and returns the
 * Completer at once for the caller to wait on.
 */
package compat.handlers;

import android.content.Intent;

import compat.futures.Completer;
import compat.tasks.DispatchTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Handles intents on its own thread; the caller's subclass does the handling. */
public abstract class IntentHandler {
    /**
     * A single thread, so intents queued by process are handled one at a time in the order given.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract void handle(Intent intent);

    public Completer process(Intent intent) {
        Completer completer = new Completer();
        this.executor.execute(new DispatchTask(this, intent, completer, 5));
        return completer;
    }
}
