// Stand-in for Compose's Recomposer and ComposeView: composes a root lambda and composes it again
// whenever a state it may read changes.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeHost {
    /** The host that invalidate() recomposes: the last one made. */
    private static volatile ComposeHost active;

    private final CompositionLocalMap locals;
    private final Function2 content;
    private final Composer.Group slots = new Composer.Group(0);
    private boolean composing;
    private boolean again;
    private boolean posted;

    /** The tree of the last pass. */
    public Node root;
    /** Called with the new tree after each pass. */
    public Function1 onTree;

    public ComposeHost(CompositionLocalMap locals, Function2 content) {
        this.locals = locals;
        this.content = content;
        active = this;
        compose();
    }

    /** Runs a pass; a pass asked for while one runs follows it at once. */
    public void compose() {
        if (composing) {
            again = true;
            return;
        }
        composing = true;
        try {
            // Reruns the whole content on every pass, where Compose's Recomposer reruns only
            // invalidated scopes.
            do {
                again = false;
                Node tree = new Node("root");
                Composer composer = new Composer(locals, slots, tree);
                content.invoke(composer, 0);
                composer.finish();
                root = tree;
            } while (again);
        } finally {
            composing = false;
        }
        if (onTree != null) {
            onTree.invoke(root);
        }
    }

    /** Asks for a new pass: posted to the main thread when there is one, else run at once. */
    public static void invalidate() {
        ComposeHost host = active;
        if (host == null) {
            return;
        }
        Looper main = Looper.getMainLooper();
        if (main == null) {
            host.compose();
            return;
        }
        synchronized (host) {
            if (host.posted) {
                return;
            }
            host.posted = true;
        }
        new Handler(main).post(() -> {
            synchronized (host) {
                host.posted = false;
            }
            host.compose();
        });
    }
}
