// Stand-in for Capacitor's MessageHandler: keeps each Cordova plugin action it is handed.
package com.getcapacitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageHandler {
    public final List<List<String>> calls = new ArrayList<>();

    public static void a(MessageHandler handler, String service, String action, String callbackId, String arguments) {
        handler.calls.add(Arrays.asList(service, action, callbackId, arguments));
    }
}
