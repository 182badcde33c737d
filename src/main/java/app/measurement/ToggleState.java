/*
 * Interface reporting whether something is ready, enabled or paused.
 */
package app.measurement;

public interface ToggleState {

  boolean isReady();

  boolean isEnabled();

  boolean isPaused();
}
