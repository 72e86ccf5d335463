// Stand-in for Compose's LocalConfiguration and LocalContext; the host provides them.
package androidx.compose.ui.platform;

import unnamed.CompositionLocal;

public final class AndroidCompositionLocals_androidKt {
    /**
     * Reads give null when nothing is provided; Compose's locals throw instead.
     */
    private static final CompositionLocal LocalConfiguration = new CompositionLocal(null);
    private static final CompositionLocal LocalContext = new CompositionLocal(null);

    public static CompositionLocal getLocalConfiguration() {
        return LocalConfiguration;
    }

    public static CompositionLocal getLocalContext() {
        return LocalContext;
    }
}
