package app.event;

/**
 * Defines an event.
 *
 * @param <T> The event type.
 */
public abstract class Event<T> {

  /**
   * An integer code associated with the event.
   */
  public abstract Integer getCode();

  /**
   * The event.
   */
  public abstract T getPayload();

  /**
   * The priority to be associated with the event.
   */
  public abstract Priority getPriority();
}
