package king.countdown;

/**
 * Countdown controller.
 *
 */
@SuppressWarnings({"unused"})
public interface CountdownController {

  /**
   * Start Countdown.
   */
  void start();

  /**
   * Cancel the countdown.
   */
  void cancel();

  /**
   * Pause the countdown Controller.
   */
  void pause();

  /**
   * Getter of pause state.
   * @return pause state.
   */
  boolean isPaused();

  /**
   * Clears the pause state so a paused countdown continues.
   */
  void reset();
}
