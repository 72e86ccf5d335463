// Stand-in for kotlinx-coroutines' launch$default and androidx lifecycle's viewModelScope.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class RuntimeSupport {

    /** launch with its defaults: bit 1 of mask leaves the context out. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        return BuildersKt.launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context,
                CoroutineStart.DEFAULT, block);
    }

    /**
     * Returns the model's scope field; androidx makes one lazily and cancels it when the model is
     * cleared.
     */
    public static CoroutineScope viewModelScope(SessionViewModel viewModel) {
        return viewModel.scope;
    }
}
