// Stand-in for Capacitor's status bar plugin: sets whether the web view draws under the status bar.
package com.capacitorjs.plugins.statusbar;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;

public class StatusBarPlugin extends Plugin {
    public static void h(StatusBarPlugin plugin, Boolean overlays, PluginCall call) {
        plugin.getActivity().getWindow().setDecorFitsSystemWindows(!overlays);
        call.resolve();
    }
}
