// Stand-in for Capacitor's PluginCall: the options from JavaScript and the answer given to them.
package com.getcapacitor;

import org.json.JSONObject;

public class PluginCall {
    public final JSONObject data;
    public volatile JSONObject result;
    public volatile String error;

    public PluginCall(JSONObject data) {
        this.data = data;
    }

    public String getString(String name) {
        // Unlike Capacitor, numbers give text, not null.
        return this.data.optString(name, null);
    }

    public void resolve() {
        resolve(new JSONObject());
    }

    public void resolve(JSONObject result) {
        this.result = result;
    }

    public void reject(String message) {
        this.error = message;
    }
}
