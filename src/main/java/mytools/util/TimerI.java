/*
 * A callback that Timer uses to send its total elapsed milliseconds.
 */
package mytools.util;

public interface TimerI {
	public void refreshTimer(long time);
}
