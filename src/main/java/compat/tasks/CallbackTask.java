/*
 * Runnable that holds one deferred call, with all fields fixed at construction. When run with kind
 * 0, it treats owner as a VantebookUpdaterPlugin and call as a PluginCall, and passes them with
 * tag, message and detail to processRequest. Every other kind treats owner as a MessageHandler and
 * call as a String. If kind does not match the stored objects, a ClassCastException is thrown only
 * when the task runs.
 */
package compat.tasks;

import com.getcapacitor.MessageHandler;
import com.getcapacitor.PluginCall;

import pl.vantebook.app.VantebookUpdaterPlugin;

public final class CallbackTask implements Runnable {

    public final int kind;
    public final Object owner;
    public final String tag;
    public final String message;
    public final String detail;
    public final Object call;

    public CallbackTask(Object owner, String tag, String message, String detail, Object call, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.tag = tag;
        this.message = message;
        this.detail = detail;
        this.call = call;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            VantebookUpdaterPlugin plugin = (VantebookUpdaterPlugin) this.owner;
            PluginCall call = (PluginCall) this.call;
            VantebookUpdaterPlugin.processRequest(plugin, this.tag, this.message, this.detail, call);
        } else {
            MessageHandler handler = (MessageHandler) this.owner;
            MessageHandler.a(handler, this.tag, this.message, this.detail, (String) this.call);
        }
    }
}
