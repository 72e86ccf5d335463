/*
 * Checks coroutine and collection runtime helpers by driving them directly with hand-made
 * continuations, jobs and executors rather than a running app. The tests cover
 * completed-continuation equality and copy masks, supervisor and cancel-handler propagation, and
 * two-child launching into a parent job. They also cover ring-buffer accumulation, one-time flags,
 * a producer-driven sequence iterator, line splitting checked exhaustively against Kotlin's
 * lines(), and a null-first multi-key comparator. Step and drain are the shared scaffolding: Step
 * reruns a body on every resume, and drain empties an iterator.
 */
package unnamed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Consumer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.*;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;

public class RuntimeFragmentsTest {

    /**
     * A continuation that ignores the result it is resumed with and reruns body, passing itself so
     * the body can hand it back as the next step.
     */
    static final class Step implements Continuation<Object> {
        final Consumer<Step> body;

        Step(Consumer<Step> body) {
            this.body = body;
        }

        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
            body.accept(this);
        }
    }

    /**
     * Collects only what the iterator still yields, after any earlier next calls.
     */
    static List<Object> drain(Iterator<?> it) {
        List<Object> out = new ArrayList<>();
        it.forEachRemaining(out::add);
        return out;
    }

    @Test
    public void completedContinuationMasksCopyAndEquality() {
        CancelHandler h = cause -> {};
        Function1 f = x -> Unit.INSTANCE;
        Exception e = new IllegalStateException();
        CompletedContinuation bare = new CompletedContinuation("r", null, null, null, null);
        // In this form the last int is a mask. Bits 0x2, 0x4 and 0x10 drop the handler, the
        // callback and the cause given fourth, so 0x16 leaves only the result and equals bare.
        CompletedContinuation onlyResult = new CompletedContinuation("r", h, f, e, 0x16);
        assertEquals(bare, onlyResult);
        assertEquals(bare.hashCode(), onlyResult.hashCode());
        // Mask 0 keeps all four arguments, and mask 2 below drops only the handler.
        CompletedContinuation full = new CompletedContinuation("r", h, f, e, 0);
        assertEquals(new CompletedContinuation("r", h, f, null, e), full);
        assertEquals(new CompletedContinuation("r", null, f, null, e), new CompletedContinuation("r", h, f, e, 2));
        CancelHandler h2 = cause -> {};
        Exception e2 = new RuntimeException();
        // In copy a mask bit keeps the original's field instead of the argument. Mask 2 keeps
        // handler h and takes cause e2, while mask 0x10 keeps cause e and takes h2.
        assertEquals(new CompletedContinuation("r", h, f, null, e2), CompletedContinuation.copy(full, h2, e2, 2));
        assertEquals(new CompletedContinuation("r", h2, f, null, e), CompletedContinuation.copy(full, h2, e2, 0x10));
        // Each differs from full in exactly one field: result, handler, callback, token or cause.
        for (CompletedContinuation other : asList(new CompletedContinuation("s", h, f, null, e),
                new CompletedContinuation("r", h2, f, null, e), new CompletedContinuation("r", h, x -> x, null, e),
                new CompletedContinuation("r", h, f, "token", e), new CompletedContinuation("r", h, f, null, e2))) {
            assertNotEquals(full, other);
            assertNotEquals(full.hashCode(), other.hashCode());
        }
    }

    @Test
    public void supervisorKeepsFailuresLocalAndCancellationReachesTheChild() {
        NoOpExceptionHandler sup = new NoOpExceptionHandler(null);
        Job sibling = new JobImpl(sup);
        // Wraps a job that is a child of the supervisor. tryHandleCause reports whether the
        // assigned parent job took the failure.
        ContinuationCancelHandler h = new ContinuationCancelHandler(new JobImpl(sup));
        h.job = sup;
        // The supervisor declines a child's failure and returns false.
        assertFalse(h.tryHandleCause(new RuntimeException()));
        List<Throwable> seen = new ArrayList<>();
        CoroutineContext ctx = sup.plus(Dispatchers.getUnconfined()).plus(
                CoroutineExceptionHandlerKt.CoroutineExceptionHandler((c, t) -> { seen.add(t); return Unit.INSTANCE; }));
        // Unconfined runs the body at once inside launch, so the failure has already reached the
        // exception handler before the asserts.
        Job failed = BuildersKt.launch(new ContextScope(ctx), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> { throw new IllegalStateException("boom"); });
        assertTrue(failed.isCancelled());
        assertEquals("boom", seen.get(0).getMessage());
        assertTrue(sup.isActive() && sibling.isActive() && h.continuation.isActive());
        // A plain active job accepts the cause and is cancelled by it.
        h.job = new JobSupport(true);
        assertTrue(h.tryHandleCause(new RuntimeException()));
        assertTrue(h.job.isCancelled());
        // A cancellation without a cause still cancels the wrapped continuation.
        h.onCancelled(null);
        assertTrue(h.continuation.isCancelled());
    }

    @Test
    public void dualLaunchStartsBothChildrenInTheScope() {
        assertEquals("CoroutineScope(coroutineContext=Dispatchers.Unconfined)",
                new ContextScope(Dispatchers.getUnconfined()).toString());
        List<Runnable> tasks = new ArrayList<>();
        Job parent = new JobImpl(null);
        DualLaunchContinuation dl = new DualLaunchContinuation(null, null, null);
        // The dispatcher only queues runnables into tasks, so both children are registered under
        // parent but run only in the loop below.
        Object second = dl.invoke(new ContextScope(parent.plus(ExecutorsKt.from(tasks::add))), null);
        List<Job> children = SequencesKt.toList(parent.getChildren());
        assertEquals(2, children.size());
        assertSame(children.get(1), second);
        assertNull(dl.scope);
        // Re-reading size on each pass lets runnables queued while others run also execute.
        for (int i = 0; i < tasks.size(); i++) tasks.get(i).run();
        assertTrue(children.get(0).isCompleted() && children.get(1).isCompleted());
    }

    @Test
    public void ringBufferAddsToTheNewestValue() {
        IntRingBuffer counter = new IntRingBuffer(1, Integer.MAX_VALUE, BufferOverflow.DROP_OLDEST);
        counter.tryEmit(0);
        // addToLast adds to the newest value: 0 + 3 + 1 - 2 = 2.
        counter.addToLast(3);
        counter.addToLast(1);
        counter.addToLast(-2);
        assertEquals(2, counter.getValue());
        IntRingBuffer wide = new IntRingBuffer(3, 0, BufferOverflow.SUSPEND);
        for (int i = 1; i <= 9; i++) wide.tryEmit(i);
        // The newest emitted value is 9, so adding 10 gives 19.
        wide.addToLast(10);
        assertEquals(19, wide.getValue());
    }

    @Test
    public void throwableResultNamesItsCause() {
        ThrowableResult r = new ThrowableResult(new IOException("disk"), true);
        assertEquals("ThrowableResult[java.io.IOException: disk]", r.toString());
    }

    @Test
    public void flagsAreSetOnceAndTestedByAnyBit() {
        FlagHolder holder = new FlagHolder() {};
        holder.addFlag(1);
        holder.addFlag(4);
        // Adding 6 changes nothing though its 2 bit was clear, so flags stays 1 | 4 = 5.
        // hasFlag(3) is true because bit 1 overlaps.
        holder.addFlag(6);
        assertTrue(holder.hasFlag(1) && holder.hasFlag(4) && holder.hasFlag(3));
        assertFalse(holder.hasFlag(2));
        assertEquals(5, holder.flags.get());
    }

    @Test
    public void sequenceIteratorFollowsItsProducer() {
        SequenceIterator it = new SequenceIterator();
        int[] n = {0};
        // Each resume of the step emits the next count through setNextValue up to 3, and the
        // following resume completes the iterator.
        it.nextStep = new Step(s -> { if (n[0] < 3) it.setNextValue(++n[0], s); else it.resumeWith(Unit.INSTANCE); });
        assertEquals(1, it.next());
        assertEquals(asList(2, 3), drain(it));
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
        SequenceIterator stuck = new SequenceIterator();
        // A step that neither yields nor completes makes hasNext throw.
        stuck.nextStep = new Step(s -> {});
        assertEquals("Iterator has failed.", assertThrows(IllegalStateException.class, stuck::hasNext).getMessage());
        SequenceIterator failing = new SequenceIterator();
        IOException e = new IOException();
        // hasNext rethrows a failure result as the very same exception.
        failing.nextStep = new Step(s -> failing.resumeWith(ResultKt.createFailure(e)));
        assertSame(e, assertThrows(IOException.class, failing::hasNext));
    }

    @Test
    public void linesSplitAtEveryBreakAndKeysSortNullsFirst() {
        // \r\n counts as one break, and a lone \r or \n each break. A trailing break yields a
        // final empty line, and an empty input yields one empty line.
        assertEquals(asList("a", "b", "c", ""), drain(new LineSplitIterator("a\r\nb\rc\n")));
        LineSplitIterator empty = new LineSplitIterator("");
        assertEquals(asList(""), drain(empty));
        assertThrows(NoSuchElementException.class, empty::next);
        // Dropping the leading base-4 digit, never 0, yields every string of up to four characters
        // over a, b, \r and \n. For example, 7 is "13", which gives "\n". Each string is checked
        // against Kotlin's lines().
        for (int i = 1; i < 1024; i++) {
            String s = Integer.toString(i, 4).substring(1).replace('0', 'a').replace('1', 'b').replace('2', '\r').replace('3', '\n');
            assertEquals(s, StringsKt.lines(s), drain(new LineSplitIterator(s)));
        }
        List<List<String>> rows = new ArrayList<>(asList(asList("b", "x"), asList(null, "z"), asList("a", "y"),
                asList("b", "a"), asList(null, "c")));
        // Rows compare by the first key and then the second, with nulls before any string.
        rows.sort(new MultiKeyComparator(new Function1[] {p -> ((List) p).get(0), p -> ((List) p).get(1)}));
        assertEquals(asList(asList(null, "c"), asList(null, "z"), asList("a", "y"), asList("b", "a"), asList("b", "x")), rows);
    }
}
