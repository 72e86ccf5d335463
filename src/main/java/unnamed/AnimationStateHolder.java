/*
 * Holds the mutable state of a draggable handle over a text field, together with an edit processor
 * that starts on empty text with a zero selection. Most flags and offsets are MutableState objects
 * built with one shared policy, so readers observe them through the state system rather than
 * through plain fields. The constructor fixes the starting values: all boolean states are false
 * except isLocked, the current handle state is None, the target layout result is null, and both
 * offsets wrap the zero range. Getters unwrap and cast these states, and the two offset setters
 * wrap raw longs back into TextRange objects.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class AnimationStateHolder {
    public StateSource source;
    public TextDelegate layoutDirection;
    public LayoutHandle anchorState;
    public AnnotatedText velocityTracker;
    public final EditProcessor density;
    public final MutableState isEnabled;
    public final MutableState isVisible;
    public final MutableState hasError;
    public boolean initialized;
    public final MutableState isLocked;
    public final MutableState isDragging;
    public final MutableState offsetState;
    public final MutableState targetState;
    public final MutableState currentState;
    public final MutableState isAnimating;
    public final MutableState anchorOffset;
    public final MutableState targetOffset;
    public final KeyboardActionRunner flingBehavior;
    public Function1 onValueChange;
    public final HolderCallback onDragStart;
    public final HolderCallback onDragEnd;
    public final Requester mutatorMutex;
    public final Clock clock;
    public final Dispatcher dispatcher;
    public long lastUpdateTime;

    public AnimationStateHolder(StateSource source, Clock clock, Dispatcher dispatcher) {
        this.source = source;
        this.clock = clock;
        this.dispatcher = dispatcher;
        // The processor's value and buffer are built from the same empty text and the value's own
        // selection, so both start describing identical content.
        EditProcessor processor = new EditProcessor(6, false);
        final AnnotatedText a = AnnotatedTexts.EMPTY;
        final long value = TextRange.ZERO;
        final TextValue textValue = new TextValue(a, value, null);
        processor.value = textValue;
        processor.buffer = new EditingBuffer(a, textValue.selection);
        this.density = processor;
        final Boolean bool = Boolean.FALSE;
        final Singletons policy = Singletons.structuralEquality;
        this.isDragging = States.mutableStateOf(bool, policy);
        this.offsetState = States.mutableStateOf(new DpValue(0.0f), policy);
        this.targetState = States.mutableStateOf(null, policy);
        this.currentState = States.mutableStateOf(HandleState.None, policy);
        this.isAnimating = States.mutableStateOf(bool, policy);
        this.isEnabled = States.mutableStateOf(bool, policy);
        this.isVisible = States.mutableStateOf(bool, policy);
        this.hasError = States.mutableStateOf(bool, policy);
        this.initialized = true;
        // isLocked is the only state that starts as true.
        this.isLocked = States.mutableStateOf(Boolean.TRUE, policy);
        this.flingBehavior = new KeyboardActionRunner(dispatcher);
        this.onValueChange = Callbacks.noop;
        // Both callbacks receive this holder plus a distinct selector, so they can read and write
        // the states above.
        this.onDragStart = new HolderCallback(this, 5);
        this.onDragEnd = new HolderCallback(this, 4);
        this.mutatorMutex = Components.createRequester();
        // Starts at the unspecified sentinel until a real update time is recorded.
        this.lastUpdateTime = LongDefaults.unspecified;
        // Anchor and target offsets each get their own TextRange wrapping the zero value.
        this.anchorOffset = States.mutableStateOf(new TextRange(value), policy);
        this.targetOffset = States.mutableStateOf(new TextRange(value), policy);
    }

    public final HandleState getCurrentState() {
        return (HandleState) this.currentState.getValue();
    }

    public final boolean isDragging() {
        return ((Boolean) this.isDragging.getValue()).booleanValue();
    }

    // Only returns the handle while it is still attached.
    public final LayoutHandle getAnchorState() {
        // The field is read once into a local so the attachment check and the returned reference
        // are the same object.
        final LayoutHandle anchorState = this.anchorState;
        if (anchorState != null && anchorState.isAttached()) {
            return anchorState;
        }
        // A detached handle is reported the same as no handle at all.
        return null;
    }

    public final LayoutResult getTargetState() {
        // Null until something stores a layout result, since the state is created with null.
        return (LayoutResult) this.targetState.getValue();
    }

    public final void setTargetOffset(long n) {
        // Each call stores a new TextRange, so the stored state object changes even when n is
        // unchanged.
        this.targetOffset.setValue(new TextRange(n));
    }

    public final void setAnchorOffset(long n) {
        this.anchorOffset.setValue(new TextRange(n));
    }
}
