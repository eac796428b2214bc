package compat.fonts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.emoji2.text.p_2;
import androidx.emoji2.text.q_2;

import java.util.List;

public final class FontRequests {
    /** The config for the device's first emoji font provider, or null when it has none. */
    public static q_2 createConfig(Context context) {
        // Flags 0 means no filtering. When several providers answer, only the first one in the
        // package manager's order is used.
        List<ResolveInfo> providers = context.getPackageManager()
                .queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        // Having no provider is not an error here; callers must handle null.
        if (providers.isEmpty()) {
            return null;
        }
        return new q_2(new p_2(context, providers.get(0).providerInfo.authority));
    }
}
