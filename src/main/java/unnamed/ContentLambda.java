package unnamed;

/**
 * Kind 0 draws the project action row and any other kind draws the issue row. Each row is disabled
 * while its create is running.
 */
public final class ContentLambda implements SuspendFunction {

    public final int kind;
    public final Producer producer;
    public final UiState state;

    public ContentLambda(int kind, Producer producer, UiState state) {
        this.kind = kind;
        this.producer = producer;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // When the change bits allow it and the composer is skipping, the previous output
                // is reused and nothing is redrawn.
                if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeSupport.actionsRow(producer, null, !state.creatingProject, null, null, null, Lambdas.first, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ComposeSupport.actionsRow(producer, null, !state.creatingIssue, null, null, null, Lambdas.second, composer, 805306368, 506);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
