/*
 * download passes the call's url, version and fileName to a CallbackTask on the plugin's single
 * worker thread. processRequest streams the URL into the cache as version/fileName and rejects the
 * call with the IOException message if that fails. On success it posts a DispatchTask with the
 * call and file to the main looper, and processFile resolves a call with the file's absolute path
 * under "path".
 */
package pl.vantebook.app;

import android.os.Handler;
import android.os.Looper;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;

import compat.tasks.CallbackTask;
import compat.tasks.DispatchTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/** Downloads an app update into the cache and answers with the file's path. */
public class VantebookUpdaterPlugin extends Plugin {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Called from JavaScript with {url, version, fileName}. */
    public void download(PluginCall call) {
        this.executor.execute(new CallbackTask(this, call.getString("url"), call.getString("version"), call.getString("fileName"), call, 0));
    }

    public static void processRequest(VantebookUpdaterPlugin plugin, String url, String version, String fileName, PluginCall call) {
        // With version 2 and app.apk, as in JobsTest, the target is <cache>/2/app.apk.
        File folder = new File(plugin.getContext().getCacheDir(), version);
        File file = new File(folder, fileName);
        // The URL is opened before mkdirs, so a source that cannot be opened leaves no new folder.
        try (InputStream in = new URL(url).openStream()) {
            folder.mkdirs();
            // REPLACE_EXISTING lets a new download overwrite a file of the same version and name.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // Rejection happens on the worker thread; only success goes through the main looper.
            call.reject(e.getMessage());
            return;
        }
        new Handler(Looper.getMainLooper()).post(new DispatchTask(plugin, call, file, 0));
    }

    public static void processFile(VantebookUpdaterPlugin plugin, PluginCall call, File file) {
        call.resolve(new JSONObject(Map.of("path", file.getAbsolutePath())));
    }
}
