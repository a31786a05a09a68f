package app.device;

/** Hands the repository the tt id that the UDI and device-info requests send. */
public interface TtIdProvider {
    /**
     * Implementations return "" when they have no id.
     */
    String getTtId();
}
