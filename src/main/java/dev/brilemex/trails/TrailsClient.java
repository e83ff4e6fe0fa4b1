package dev.brilemex.trails;

import net.fabricmc.api.ClientModInitializer;

/**
 * Client entry point.
 */
public final class TrailsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // The demo runs only when the brilemex_trails.demo system property is set.
        if (DemoRecorder.enabled()) {
            // Installs the script and its own end-of-tick handler.
            DemoRecorder.install();
        }
    }
}
