package app.event;

/**
 * Handles events.
 *
 * @param <T> The type of event to handle.
 */
public interface Subscriber<T> {

  /**
   * Dispatches an event.
   */
  void dispatch(Event<T> event);
}
