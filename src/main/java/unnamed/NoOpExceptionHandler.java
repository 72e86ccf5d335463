package unnamed;

public final class NoOpExceptionHandler extends AbstractExceptionHandler {

    public NoOpExceptionHandler(ParentHandler context) {
        super(context);
    }

    @Override
    public final boolean canHandle(Throwable exception) {
        return false;
    }
}
