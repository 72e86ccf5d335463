// Stand-in for Compose's MutableState: a value whose changes ask for a new composition pass.
package unnamed;

public class MutableState {
    private final Singletons policy;
    private Object value;

    public MutableState(Object initial) {
        this(initial, Singletons.structuralEquality);
    }

    public MutableState(Object initial, Singletons policy) {
        this.value = initial;
        this.policy = policy;
    }

    public Object getValue() {
        return value;
    }

    /** Stores a value the policy does not deem equivalent to the current one, and asks for a new pass. */
    public void setValue(Object newValue) {
        if (policy.equivalent(value, newValue)) {
            return;
        }
        value = newValue;
        ComposeHost.invalidate();
    }
}
