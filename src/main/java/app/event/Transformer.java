package app.event;

/**
 * An object that transforms an input into an output.
 */
public interface Transformer<T, U> {
  /**
   * Transforms the input, returning the transformed output.
   */
  U transform(T input);
}
