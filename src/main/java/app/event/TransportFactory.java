package app.event;

/**
 * Creates subscribers for events.
 */
public interface TransportFactory {
  /**
   * Creates an event subscriber.
   *
   * @param name       Name of the subscriber.
   * @param encoding   The payload encoding.
   * @param serializer Transformer from events to bytes.
   * @param <T>        The type of event.
   * @return The subscriber.
   */
  <T> Subscriber<T> createSubscriber(String name, Encoding encoding, Transformer<T, byte[]> serializer);
}
