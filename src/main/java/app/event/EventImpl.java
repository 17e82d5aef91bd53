/*
 * Immutable Event implementation holding a required payload and priority, whose code is always
 * null because the field is final and initialized to null. The constructor rejects a null payload
 * or priority with NullPointerException, which lets equals and hashCode dereference both fields
 * without checks. equals accepts any Event subclass and compares code, payload and priority
 * through the other object's getters, so an EventImpl can equal a different Event implementation
 * with matching values.
 */
package app.event;

public final class EventImpl<T> extends Event<T> {
  private final Integer code = null;
  private final T payload;
  private final Priority priority;

  public EventImpl(T payload, Priority priority) {
    if (payload == null) {
      throw new NullPointerException("Null payload");
    }
    this.payload = payload;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    this.priority = priority;
  }

  @Override
  public final Integer getCode() {
    return code;
  }

  @Override
  public final T getPayload() {
    return payload;
  }

  @Override
  public final Priority getPriority() {
    return priority;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Event) {
      Event<?> that = (Event<?>) o;
      return ((this.code == null) ? (that.getCode() == null) : this.code.equals(that.getCode()))
           && (this.payload.equals(that.getPayload()))
           && (this.priority.equals(that.getPriority()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (code == null) ? 0 : code.hashCode();
    h *= 1000003;
    h ^= payload.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "Event{"
         + "code=" + code + ", "
         + "payload=" + payload + ", "
         + "priority=" + priority
         + "}";
  }
}
