/*
 * Drives an iterator from a suspending producer. The producer hands over each value with
 * setNextValue, which also stores the continuation that computes the next one. hasNext resumes
 * that continuation until a value is ready or the producer completes. resumeWith marks completion,
 * and next returns the buffered value and resets the state so the following hasNext resumes the
 * producer again. nextStep must be set before the first hasNext, since hasNext null-checks it in
 * state 0.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.markers.KMappedMarker;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator, Continuation, KMappedMarker {
    public int state;
    public Object nextValue;
    public Continuation nextStep;

    /**
     * Maps states to exceptions: 4 gives NoSuchElementException, 5 a failed-iterator error, and
     * anything else an unexpected-state error.
     */
    public final RuntimeException createStateException() {
        switch (state) {
            case 4:
                return new NoSuchElementException();
            case 5:
                return new IllegalStateException("Iterator has failed.");
            default:
                return new IllegalStateException("Unexpected state of the iterator: " + state);
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        // A failed result is rethrown before the state changes, leaving it at 5.
        ResultKt.throwOnFailure(obj);
        // Reaching 4 makes hasNext return false from then on.
        state = 4;
    }

    // Resumes the producer until it has a value ready or is done.
    @Override
    public final boolean hasNext() {
        while (true) {
            int i = state;
            if (i != 0) {
                switch (i) {
                    case 1:
                        throw null;
                    case 2:
                    case 3:
                        return true;
                    case 4:
                        return false;
                    default:
                        throw createStateException();
                }
            } else {
                // Marking 5 before resuming means a producer that throws leaves the iterator in
                // the failed state.
                state = 5;
                Continuation continuation = nextStep;
                continuation.getClass();
                // Clears the stored step before resuming so the same continuation is not resumed
                // twice.
                this.nextStep = null;
                continuation.resumeWith(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object next() {
        // In state 0, hasNext resumes the producer and the recursive next then returns the
        // buffered value.
        switch (state) {
            case 0:
            case 1:
                if (hasNext())
                    return next();
                else {
                    Errors.throwNoSuchElement();
                    return null;
                }
            case 2:
                state = 1;
                throw null;
            case 3:
                state = 0;
                Object temp = nextValue;
                // Clears the buffer so the returned value is not kept alive by the iterator.
                nextValue = null;
                return temp;
            default:
                throw createStateException();
        }
    }

    /**
     * Puts the iterator in state 3 with one buffered value until next takes it.
     */
    public final void setNextValue(Object obj, Continuation step) {
        nextValue = obj;
        this.state = 3;
        nextStep = step;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
