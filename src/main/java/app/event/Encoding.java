/*
 * Value type naming a message encoding, created through the of factory, which wraps a private
 * constructor that rejects a null name. Two encodings are equal exactly when their names are
 * equal, and hashCode derives only from the name so that it agrees with equals.
 */
package app.event;

/**
 * Defines the message encoding.
 */
public final class Encoding {
  /**
   * The encoding's name.
   */
  public final String name;

  private Encoding(String name) {
    if (name == null) {
      throw new NullPointerException("name is null");
    }

    this.name = name;
  }

  public static Encoding of(String name) {
    return new Encoding(name);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof Encoding)) {
      return false;
    }

    final Encoding that = (Encoding) obj;
    return name.equals(that.name);
  }

  @Override
  public final int hashCode() {
    // Because h starts at 1, the result is simply 1000003 XOR name.hashCode().
    final int factor = 1000003;
    int h = 1;
    h *= factor;
    h ^= name.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    return "Encoding{name=\"" + name + "\"}";
  }
}
