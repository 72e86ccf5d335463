/*
 * Holds the five values of a finished resume as an immutable value object, with equality, hashing
 * and text form over all five fields. Two paths build one, and both end in the five-argument
 * constructor. The mask constructor always leaves idempotentResume null. copy carries result,
 * onCancellation and idempotentResume over from an existing instance and only lets the handler and
 * cause be replaced.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CancelHandler;

public final class CompletedContinuation {
	public final Object result;
	public final CancelHandler cancelHandler;
	public final Function1 onCancellation;
	public final Object idempotentResume;
	public final Throwable cancelCause;

	// Bits of defaultMask select which arguments fall back to null.
	public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation, Throwable cancelCause, int defaultMask) {
		// Only bits 2, 4 and 0x10 are read, so other bits have no effect. With defaultMask 0x12,
		// both cancelHandler and cancelCause become null while onCancellation is kept.
		this(result, (defaultMask & 2) != 0 ? null : cancelHandler, (defaultMask & 4) != 0 ? null : onCancellation, null,
				(defaultMask & 0x10) != 0 ? null : cancelCause);
	}

	// Bits of defaultMask select which fields are taken from the source instead of the arguments.
	public static CompletedContinuation copy(CompletedContinuation source, CancelHandler cancelHandler, Throwable cancelCause, int defaultMask) {
		Object result = source.result;
		// Example: copy(src, h, c, 2) keeps src.cancelHandler but takes c as the cause, while mask
		// 0 uses both arguments.
		CancelHandler handler = (defaultMask & 2) != 0 ? source.cancelHandler : cancelHandler;
		Function1 onCancellation = source.onCancellation;
		Object idempotentResume = source.idempotentResume;
		Throwable cause = (defaultMask & 0x10) != 0 ? source.cancelCause : cancelCause;
		return new CompletedContinuation(result, handler, onCancellation, idempotentResume, cause);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CompletedContinuation)) {
			return false;
		}
		CompletedContinuation other = (CompletedContinuation) o;
		// Fields are compared in declaration order. areEqual treats two nulls as equal, so null
		// fields never throw here.
		if (!Intrinsics.areEqual(result, other.result)) {
			return false;
		}
		if (!Intrinsics.areEqual(cancelHandler, other.cancelHandler)) {
			return false;
		}
		if (!Intrinsics.areEqual(onCancellation, other.onCancellation)) {
			return false;
		}
		if (!Intrinsics.areEqual(idempotentResume, other.idempotentResume)) {
			return false;
		}
		if (!Intrinsics.areEqual(cancelCause, other.cancelCause)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		Object result = this.result;
		// Combines the fields in the same order as equals, multiplying by 31 at each step and
		// counting each null as 0. Equal instances therefore hash alike, and an instance whose
		// fields are all null hashes to 0.
		int hash = (result == null ? 0 : result.hashCode()) * 31;
		CancelHandler cancelHandler = this.cancelHandler;
		int hash1 = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
		Function1 onCancellation = this.onCancellation;
		int hash2 = (hash1 + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
		Object idempotentResume = this.idempotentResume;
		int hash3 = (hash2 + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
		Throwable cancelCause = this.cancelCause;
		return hash3 + (cancelCause != null ? cancelCause.hashCode() : 0);
	}

	@Override
	public final String toString() {
		return "CompletedContinuation(result=" + result + ", cancelHandler=" + cancelHandler + ", onCancellation=" + onCancellation
				+ ", idempotentResume=" + idempotentResume + ", cancelCause=" + cancelCause + ")";
	}

	public CompletedContinuation(
			Object result,
			CancelHandler cancelHandler,
			Function1 onCancellation,
			Object idempotentResume,
			Throwable cancelCause) {
		this.result = result;
		this.cancelHandler = cancelHandler;
		this.onCancellation = onCancellation;
		this.idempotentResume = idempotentResume;
		this.cancelCause = cancelCause;
	}
}
