/*
 * Holds two shared composable lambdas, built once when the class loads, from ContentBlock.LIGHT
 * and ContentBlock.DARK.
 */
package unnamed;

public abstract class ColorTokens {

    public static final ComposableLambda lightTheme =
            new ComposableLambda(954879418,
                    ContentBlock.LIGHT, false);

    public static final ComposableLambda darkTheme =
            new ComposableLambda(1918065384,
                    ContentBlock.DARK, false);
}
