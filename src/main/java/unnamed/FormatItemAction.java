/*
 * Click handler for one export format: it records the format and asks the view model to export the
 * current search results. When the bytes arrive it stores them and starts the save picker through
 * the ProjectState launcher.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** An export button: exports the results in its format, keeps the bytes and asks where to save them. */
public final class FormatItemAction implements Function0 {
    public final SessionViewModel viewModel;
    public final String format;
    public final MutableState pendingBytes;
    public final ProjectState launcher;
    public final MutableState chosenFormat;

    public FormatItemAction(SessionViewModel viewModel, String format, MutableState pendingBytes,
            ProjectState launcher, MutableState chosenFormat) {
        this.viewModel = viewModel;
        this.format = format;
        this.pendingBytes = pendingBytes;
        this.launcher = launcher;
        this.chosenFormat = chosenFormat;
    }

    @Override
    public Object invoke() {
        chosenFormat.setValue(format);
        // exportResults calls back before it returns, so the bytes are stored and the picker
        // launched within this click.
        viewModel.exportResults(format, bytes -> {
            pendingBytes.setValue(bytes);
            // The suggested file name includes the format: "csv" gives "issues.csv".
            launcher.launch("issues." + format);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
