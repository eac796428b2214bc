package example;

import com.getcapacitor.PluginCall;

import compat.JobsTest;
import compat.activity.BaseActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.vantebook.app.VantebookUpdaterPlugin;

/**
 * Plays the hosts: Android launches the activity, and this hands it to the updater plugin and calls
 * download with -Durl, -Dversion and -DfileName as Capacitor's bridge would, then prints the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdaterExample {
    @Test
    public void run() throws Exception {
        VantebookUpdaterPlugin plugin = new VantebookUpdaterPlugin();
        plugin.setActivity(Robolectric.setupActivity(BaseActivity.class));
        // Without -Durl a temporary file is written and its file: URL used, so the example runs
        // offline.
        String url = System.getProperty("url");
        if (url == null) {
            File file = File.createTempFile("app", ".apk");
            Files.writeString(file.toPath(), "example update");
            url = file.toURI().toString();
        }
        // version defaults to 1 and fileName to app.apk. The answer is awaited as in JobsTest.
        PluginCall call = JobsTest.download(plugin, url, System.getProperty("version", "1"), System.getProperty("fileName", "app.apk"));
        // Prints either the rejection message or the absolute path of the cached file.
        System.out.println(call.error != null ? "rejected: " + call.error : "resolved: " + call.result.getString("path"));
    }
}
