/*
 * Serves as one of two one-argument functions over a target node, chosen by id. Id 0 fills a
 * semantics builder with a fresh state value and a click action bound to the node. Any other id
 * acts as a predicate that is true for entries whose key equals the node.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChangeSemanticsLambda extends Lambda implements Function1 {
    public final int id;
    public final TargetNode node;

    public ChangeSemanticsLambda(TargetNode node, int id) {
        super(1);
        this.id = id;
        this.node = node;
    }

    @Override
    public final Object invoke(Object objectValue) {
        switch (this.id) {
            case 0:
                final SemanticsBuilder receiver = (SemanticsBuilder) objectValue;
                final SemanticsKey key = Props.stateKey;
                final SemanticsValue instance = new SemanticsValue();
                // Null-checks the key before it is used as a map-style property key.
                key.getClass();
                receiver.set(key, instance);
                // The click action is built with selector 29 and the node, then wrapped in an
                // Effect with no label.
                final ActionLambda action = new ActionLambda(29, this.node);
                receiver.set(Actions.clickKey, new Effect(null, action));
                return Unit.INSTANCE;
            default:
                // Returns a boxed Boolean rather than Unit, so callers of this id must treat the
                // result as a match test.
                return Intrinsics.areEqual(((KeyedEntry) objectValue).key, this.node);
        }
    }
}
