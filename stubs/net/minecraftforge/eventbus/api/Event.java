// Stand-in for Forge 47, which no reachable registry serves: only what this mod calls.
package net.minecraftforge.eventbus.api;

public class Event {
	public enum Result { DENY, DEFAULT, ALLOW }

	private boolean canceled;
	private Result result = Result.DEFAULT;
	private EventPriority phase;

	public Event() {
	}

	// Forge marks these with @Cancelable / @HasResult; here the subclasses override the two queries.
	public boolean isCancelable() { return false; }
	public boolean hasResult() { return false; }

	public boolean isCanceled() { return canceled; }
	public void setCanceled(boolean cancel) {
		if (!isCancelable()) throw new UnsupportedOperationException("Attempted to call Event#setCanceled() on a non-cancelable event of type: " + getClass().getName());
		canceled = cancel;
	}

	public Result getResult() { return result; }
	public void setResult(Result value) { result = value; }

	/**
	 * Unlike Forge, this stub does not check that the phase only moves forward.
	 */
	public void setPhase(EventPriority value) { phase = value; }
}
