package unnamed;

/**
 * Both kinds render the same text, so kind does not change the output.
 */
public final class DebugLabelLambda implements SuspendFunction {

    public final int kind;
    public final Transition transition;

    public DebugLabelLambda(Transition transition, int kind) {
        this.kind = kind;
        this.transition = transition;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Shows the transition as "from", an arrow padded by two spaces on each side,
                    // then "to".
                    TextComponents.text(TextJoin.join(transition.from, "  →  ", transition.to), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                // Skips redrawing when the change bits allow it and the composer is skipping.
                if ((((Integer) p2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TextComponents.text(TextJoin.join(transition.from, "  →  ", transition.to), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
