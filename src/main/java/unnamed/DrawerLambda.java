/*
 * Captures every argument of a drawer call so the same drawer can be recomposed later with only a
 * new Composer. Each invoke replays Drawers.drawer with the stored values. It recomputes the two
 * flag ints and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DrawerLambda extends Lambda implements Function2 {
    public final Modifier modifier;
    public final DrawerState drawerState;
    public final Shape shape;
    public final boolean gesturesEnabled;
    public final DrawerColors colors;
    public final boolean scrimEnabled;
    public final ContentSlot content;
    public final StateChangeHandler onStateChange;
    public final ScopeHolder scope;
    public final DensityHolder density;
    public final Function1 onDismiss;
    /**
     * Holds an int that invoke passes, with its lowest bit set, through updateChangedFlags before
     * the drawer call.
     */
    public final int width;
    /**
     * Holds an int that invoke passes unchanged through updateChangedFlags.
     */
    public final int height;
    /**
     * Passed straight through as the last drawer argument without any flag update.
     */
    public final int elevation;

    public DrawerLambda(Modifier modifier, DrawerState drawerState, Shape shape, boolean gesturesEnabled, DrawerColors colors, boolean scrimEnabled, ContentSlot content, StateChangeHandler onStateChange, ScopeHolder scope, DensityHolder density, Function1 onDismiss, int width, int height, int elevation) {
        super(2);
        this.modifier = modifier;
        this.drawerState = drawerState;
        this.shape = shape;
        this.gesturesEnabled = gesturesEnabled;
        this.colors = colors;
        this.scrimEnabled = scrimEnabled;
        this.content = content;
        this.onStateChange = onStateChange;
        this.scope = scope;
        this.density = density;
        this.onDismiss = onDismiss;
        this.width = width;
        this.height = height;
        this.elevation = elevation;
    }

    @Override
    public Object invoke(Object composer, Object changedObj) {
        // OR-ing in 1 forces the lowest bit on, so a stored value of 0 becomes 1 and a value of 6
        // becomes 7 before the update.
        int changedFlags = RecomposeFlags.updateChangedFlags(width | 1);
        int changedFlags1 = RecomposeFlags.updateChangedFlags(height);
        // Argument order must match Drawers.drawer exactly; the composer comes after onDismiss,
        // followed by the two updated flag ints and elevation.
        Drawers.drawer(modifier, drawerState, shape, gesturesEnabled, colors, scrimEnabled, content, onStateChange, scope, density, onDismiss, ((Composer) composer), changedFlags, changedFlags1, elevation);
        return Unit.INSTANCE;
    }
}
