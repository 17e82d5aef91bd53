package app.event;

/**
 * Defines the priority of an event.
 */
public enum Priority {
  /**
   * Declaration order is not by level: VERY_LOW sits between DEFAULT and HIGHEST. Do not rank by
   * ordinal.
   */
  DEFAULT,
  VERY_LOW,
  HIGHEST,
}
